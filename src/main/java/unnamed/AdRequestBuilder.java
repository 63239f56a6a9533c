/*
 * Fluent builder: each setter returns the builder, and build() yields an AdRequestComponent.
 */
package unnamed;

import android.content.Context;

public abstract interface AdRequestBuilder {
  public abstract AdRequestBuilder withAdUnitId(String uri);

  public abstract AdRequestBuilder withContext(Context ctxt);

  public abstract AdRequestComponent build();
}
