/*
 * Parcelable creator for SessionContainer.ParcelableSession: createFromParcel hands all field
 * decoding to the session's Parcel constructor, and newArray returns a typed array of count null
 * slots.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSessionCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel in)
  {
    SessionContainer.ParcelableSession result = new SessionContainer.ParcelableSession(in);
    return result;
  }

  @Override
  public final Object[] newArray(int count) {
    SessionContainer.ParcelableSession[] result = new SessionContainer.ParcelableSession[count];
    return result;
  }
}
