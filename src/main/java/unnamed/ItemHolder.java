/*
 * Holds the item list passed to its constructor in a public final field, keeping the caller's list
 * reference as is.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

public class ItemHolder {

    public final List<ItemData> items;

    public ItemHolder(Context context, List<ItemData> items,
                      Bundle savedState, RemoteSettings remoteConfig) {
        this.items = items;
    }

}
