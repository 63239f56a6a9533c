package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Parameters are non-null by default. Neither type parameter is used by the method shown.
 */
@ParametersAreNonnullByDefault
public interface AdEventCallback<MediationAdT, MediationAdCallbackT> {

  /** Reports a failure with the given error message. */
  @Deprecated
  void reportFailure(String adError);
}
