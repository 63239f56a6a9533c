/*
 * Builds a Retrofit implementation of TemplateApi once per instance and forwards template requests
 * to it. The Call is returned unstarted, so the caller decides whether to enqueue or execute it.
 */
package unnamed;

import com.dorratra.eSportsDorraTra.model.LogoInfo;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one-template API of the content server at baseUrl, with JSON read by Gson.
 */
public class RemoteDataSource {

    private final TemplateApi api;

    public RemoteDataSource(String baseUrl) {
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TemplateApi.class);
    }

    public Call<LogoInfo> getTemplate(int catId, int postId, String signature) {
        return api.getTemplate(catId, postId, signature);
    }
}
