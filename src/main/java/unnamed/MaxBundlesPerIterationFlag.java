/*
 * Provides the per-iteration bundle limit from a long config flag in the measurement namespace;
 * the flag defaults to 2, and each getMaxBundlesPerIteration call reads its value through get().
 */
package unnamed;

public final class MaxBundlesPerIterationFlag implements MaxBundlesConfig
{
  public static final ConfigFlag<Long> MAX_BUNDLES_PER_ITERATION;

  static
  {
    ConfigFlagFactory builder = new ConfigFlagFactory(FlagUris.forNamespace("com.google.android.gms.measurement"));
    builder.createLong("measurement.id.max_bundles_per_iteration", 0L);
    MAX_BUNDLES_PER_ITERATION = builder.createLong("measurement.max_bundles_per_iteration", 2L);
  }

  @Override
  public final long getMaxBundlesPerIteration() {
    return MAX_BUNDLES_PER_ITERATION.get().longValue();
  }
}
