/*
 * Factory whose get builds a new NativeData on each call. At that moment it pulls a data source,
 * an executor and a config from its three providers, in that order.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class NativeDataFactory implements InstanceFactory {
  public final InstanceProvider<DataSource> sourceProvider;
  public final InstanceProvider<Executor> executorProvider;
  public final InstanceProvider<DataConfig> configProvider;

  public NativeDataFactory(
          InstanceProvider<DataSource> sourceProvider,
          InstanceProvider<Executor> executorProvider,
          InstanceProvider<DataConfig> configProvider) {
    this.sourceProvider = sourceProvider;
    this.executorProvider = executorProvider;
    this.configProvider = configProvider;
  }

  /**
   * Returns a plain Object to satisfy InstanceFactory, so callers must cast it to NativeData.
   */
  @Override
  public final Object get() {
    return new NativeData(
            sourceProvider.get(),
            executorProvider.get(),
            configProvider.get());
  }
}
