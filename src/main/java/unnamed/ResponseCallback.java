/*
 * Single callback that receives a credential, a token and an error together.
 */
package unnamed;

public abstract interface ResponseCallback
{
  public abstract void onResponse(ResponseCredential credential, ResponseToken token, ResponseError error);
}
