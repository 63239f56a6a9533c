/*
 * Builder contract extending Buildable for ResponseComponent; the configuration, listener and
 * callback setters each return the builder for chaining before build().
 */
package unnamed;

public abstract interface ResponseBuilder
  extends Buildable<ResponseComponent>
{
  public abstract ResponseBuilder withConfiguration(RequestSettings requestConfiguration);

  public abstract ResponseBuilder withListener(ResponseListener listener);

  public abstract ResponseBuilder withCallback(BuilderCallback callback);

  public abstract ResponseComponent build();
}
