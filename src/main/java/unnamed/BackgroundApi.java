/*
 * Retrofit generates the implementation, and paths resolve against the base URL given to
 * BackgroundApiClient. download is streamed, so the body is read as it arrives rather than
 * buffered whole, and the caller must close it.
 */
package unnamed;

import com.dorratra.eSportsDorraTra.model.Background;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The content server's background requests: the list of background categories (under the API URL)
 * and the download of one image file, streamed as it arrives.
 */
public interface BackgroundApi {

    @GET("backgrounds.json")
    Call<Background> getBackgrounds();

    /**
     * A relative url is resolved against the service's base URL.
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
