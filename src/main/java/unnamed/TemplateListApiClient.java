/*
 * Builds one Retrofit client for the given base URL, reading JSON replies with Gson, and forwards
 * template page requests to TemplateApi.
 */
package unnamed;

import com.dorratra.eSportsDorraTra.model.LogoWithList;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The template list API of the content server at baseUrl, with JSON read by Gson.
 */
public class TemplateListApiClient {

    private final TemplateApi api;

    public TemplateListApiClient(String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in a slash, so the constructor
        // throws for such a URL.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TemplateApi.class);
    }

    /**
     * Returns the Call without running it; the caller must enqueue or execute it, once.
     */
    public Call<LogoWithList> getTemplates(int page, String catId, String signature) {
        return api.getTemplates(page, catId, signature);
    }
}
