/*
 * Builds the Retrofit BackgroundApi once per instance and exposes only getBackgrounds. Each call
 * returns a new Call, which can be enqueued or executed only once.
 */
package unnamed;

import com.dorratra.eSportsDorraTra.model.Background;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The background API of the content server at baseUrl, with JSON read by Gson.
 */
public class BackgroundApiClient {

    private final BackgroundApi api;

    public BackgroundApiClient(String baseUrl) {
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BackgroundApi.class);
    }

    public Call<Background> getBackgrounds() {
        return api.getBackgrounds();
    }
}
