/*
 * Rebuilds a DataParcel from a Parcel laid out as a run of tagged fields. The header check yields
 * an end position, and each field header carries a numeric id that picks which local variable to
 * fill. The locals are then passed, in one fixed order, to the DataParcel constructor. Nested
 * objects at ids 28, 33, 37 and 44 are decoded by their own CREATOR, and id 48 is read as a
 * Bundle. newArray supplies the typed array the Parcelable framework needs for arrays of this
 * type.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Implements the raw Parcelable.Creator, so createFromParcel is declared to return Object even
 * though its only return path builds a DataParcel.
 */
public final class DataParcelCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // The returned value is used as the exclusive bound on dataPosition, so the loop below stops
    // once the position reaches it.
    int end = ParcelReader.validateHeader(parcel);
    // Every local starts at its type's default (0, false or null), and a field absent from the
    // parcel keeps that default in the result.
    long longField7 = 0L;
    long longField9 = 0L;
    long longField11 = 0L;
    long longField14 = 0L;
    String stringField2 = null;
    String stringField3 = null;
    ArrayList<String> stringListField4 = null;
    ArrayList<String> stringListField6 = null;
    ArrayList<String> stringListField10 = null;
    String stringField13 = null;
    String stringField15 = null;
    String stringField19 = null;
    String stringField21 = null;
    AttachedInfoParcel attachedInfoParcel = null;
    String stringField29 = null;
    String stringField30 = null;
    ExtraInfoParcel extraInfoParcel = null;
    ArrayList<String> stringListField34 = null;
    ArrayList<String> stringListField35 = null;
    NativeAdOptionsData nativeAdOptionsParcel = null;
    String stringField39 = null;
    ArrayList<String> stringListField40 = null;
    String stringField43 = null;
    VersionInfoData versionInfoParcel = null;
    String stringField45 = null;
    Bundle bundle = null;
    ArrayList<String> stringListField52 = null;
    String stringField54 = null;
    String stringField55 = null;
    int intField1 = 0;
    int intField5 = 0;
    boolean booleanField8 = false;
    int intField12 = 0;
    boolean booleanField18 = false;
    boolean booleanField22 = false;
    boolean booleanField23 = false;
    boolean booleanField24 = false;
    boolean booleanField25 = false;
    boolean booleanField26 = false;
    boolean booleanField31 = false;
    boolean booleanField32 = false;
    boolean booleanField36 = false;
    boolean booleanField38 = false;
    boolean booleanField42 = false;
    boolean booleanField46 = false;
    boolean booleanField47 = false;
    boolean booleanField49 = false;
    int intField50 = 0;
    boolean booleanField51 = false;
    boolean booleanField53 = false;
    boolean booleanField56 = false;
    boolean booleanField57 = false;
    // Fields are read by id; unknown ids are skipped.
    while (parcel.dataPosition() < end)
    {
      // The header is read first and then passed to every reader along with the parcel; getFieldId
      // takes from it only the id that picks the case.
      int header = ParcelReader.readHeader(parcel);
      // Ids 16, 17, 20, 27 and 41 have no case and reach default. If an id appears twice, the
      // later read overwrites the earlier value, because every case simply assigns.
      switch (ParcelReader.getFieldId(header))
      {
        // Example: a parcel holding id 1 = 3, id 8 = true and an unknown id 60 gives intField1 3
        // and booleanField8 true, skips id 60, and leaves every other argument at its default.
        case 1:
          intField1 = ParcelReader.readInt(parcel, header);
          continue;
        case 2:
          stringField2 = ParcelReader.readString(parcel, header);
          continue;
        case 3:
          stringField3 = ParcelReader.readString(parcel, header);
          continue;
        case 4:
          stringListField4 = ParcelReader.readStringList(parcel, header);
          continue;
        case 5:
          intField5 = ParcelReader.readInt(parcel, header);
          continue;
        case 6:
          stringListField6 = ParcelReader.readStringList(parcel, header);
          continue;
        case 7:
          longField7 = ParcelReader.readLong(parcel, header);
          continue;
        case 8:
          booleanField8 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 9:
          longField9 = ParcelReader.readLong(parcel, header);
          continue;
        case 10:
          stringListField10 = ParcelReader.readStringList(parcel, header);
          continue;
        case 11:
          longField11 = ParcelReader.readLong(parcel, header);
          continue;
        case 12:
          intField12 = ParcelReader.readInt(parcel, header);
          continue;
        case 13:
          stringField13 = ParcelReader.readString(parcel, header);
          continue;
        case 14:
          longField14 = ParcelReader.readLong(parcel, header);
          continue;
        case 15:
          stringField15 = ParcelReader.readString(parcel, header);
          continue;
        case 18:
          booleanField18 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 19:
          stringField19 = ParcelReader.readString(parcel, header);
          continue;
        case 21:
          stringField21 = ParcelReader.readString(parcel, header);
          continue;
        case 22:
          booleanField22 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 23:
          booleanField23 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 24:
          booleanField24 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 25:
          booleanField25 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 26:
          booleanField26 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 28:
          // Decoding of this nested object is handed to AttachedInfoParcel.CREATOR; if id 28 never
          // appears, the argument stays null.
          attachedInfoParcel = ParcelReader.readParcelable(parcel, header, AttachedInfoParcel.CREATOR);
          continue;
        case 29:
          stringField29 = ParcelReader.readString(parcel, header);
          continue;
        case 30:
          stringField30 = ParcelReader.readString(parcel, header);
          continue;
        case 31:
          booleanField31 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 32:
          booleanField32 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 33:
          extraInfoParcel = ParcelReader.readParcelable(parcel, header, ExtraInfoParcel.CREATOR);
          continue;
        case 34:
          stringListField34 = ParcelReader.readStringList(parcel, header);
          continue;
        case 35:
          stringListField35 = ParcelReader.readStringList(parcel, header);
          continue;
        case 36:
          booleanField36 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 37:
          nativeAdOptionsParcel = ParcelReader.readParcelable(parcel, header, NativeAdOptionsData.CREATOR);
          continue;
        case 38:
          booleanField38 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 39:
          stringField39 = ParcelReader.readString(parcel, header);
          continue;
        case 40:
          stringListField40 = ParcelReader.readStringList(parcel, header);
          continue;
        case 42:
          booleanField42 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 43:
          stringField43 = ParcelReader.readString(parcel, header);
          continue;
        case 44:
          versionInfoParcel = ParcelReader.readParcelable(parcel, header, VersionInfoData.CREATOR);
          continue;
        case 45:
          stringField45 = ParcelReader.readString(parcel, header);
          continue;
        case 46:
          booleanField46 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 47:
          booleanField47 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 48:
          // Id 48 is the only field read as a Bundle.
          bundle = ParcelReader.readBundle(parcel, header);
          continue;
        case 49:
          booleanField49 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 50:
          intField50 = ParcelReader.readInt(parcel, header);
          continue;
        case 51:
          booleanField51 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 52:
          stringListField52 = ParcelReader.readStringList(parcel, header);
          continue;
        case 53:
          booleanField53 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 54:
          stringField54 = ParcelReader.readString(parcel, header);
          continue;
        case 55:
          stringField55 = ParcelReader.readString(parcel, header);
          continue;
        case 56:
          booleanField56 = ParcelReader.readBoolean(parcel, header);
          continue;
        case 57:
          booleanField57 = ParcelReader.readBoolean(parcel, header);
          continue;
        default:
          // skipField is given the header so it can move past the field's data; without this call
          // the next readHeader would start inside this field.
          ParcelReader.skipField(parcel, header);
          continue;
      }
    }
    // Called with the same end bound once the loop has consumed all fields up to it.
    ParcelReader.ensureAtEnd(parcel, end);
    // Arguments are positional and must match DataParcel's constructor parameter by parameter;
    // many share a type (String, boolean, long), so a swap would still compile but would put
    // values in the wrong fields.
    return new DataParcel(intField1, stringField2, stringField3, stringListField4, intField5, stringListField6, longField7, booleanField8, longField9, stringListField10, longField11, intField12, stringField13, longField14, stringField15, booleanField18, stringField19, stringField21, booleanField22, booleanField23, booleanField24, booleanField25, booleanField26,
            attachedInfoParcel, stringField29, stringField30, booleanField31, booleanField32, extraInfoParcel, stringListField34, stringListField35, booleanField36, nativeAdOptionsParcel, booleanField38, stringField39, stringListField40, booleanField42, stringField43, versionInfoParcel, stringField45, booleanField46, booleanField47, bundle, booleanField49, intField50,
            booleanField51, stringListField52, booleanField53, stringField54, stringField55, booleanField56, booleanField57);
  }

  @Override
  public final Object[] newArray(int size)
  {
    // Returns an array of size null slots, typed as DataParcel[].
    return new DataParcel[size];
  }
}
