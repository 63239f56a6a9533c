package unnamed;

import com.dorratra.eSportsDorraTra.model.Advertise;
import com.dorratra.eSportsDorraTra.model.DataItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The content server's requests at the start (MainActivity), each by the file's full URL: the ad
 * settings (under the ads URL) and the font list (under the API URL).
 */
public interface StartApi {

    @GET
    Call<Advertise> getAdvertise(@Url String url);

    @GET
    Call<ArrayList<DataItem>> getFonts(@Url String url);
}
