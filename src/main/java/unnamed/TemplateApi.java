/*
 * Declares the template server's two Retrofit GET requests: one page of templates for a category,
 * and one template addressed by its category and post ids. Both send the signature as a query
 * parameter.
 */
package unnamed;

import com.dorratra.eSportsDorraTra.model.LogoInfo;
import com.dorratra.eSportsDorraTra.model.LogoWithList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The content server's template requests (under the API URL): the list of template categories, and
 * one template by its category and post ids. Both send the app's signature.
 */
public interface TemplateApi {

    /**
     * Sends page and cat_id as query parameters, so page 2 and catId "5" request
     * templates.json?page=2&cat_id=5 plus the signature.
     */
    @GET("templates.json")
    Call<LogoWithList> getTemplates(@Query("page") int page, @Query("cat_id") String catId,
                                    @Query("signature") String signature);

    /**
     * The ids fill the path, so catId 3 and postId 12 request template/3/12.json relative to the
     * base URL.
     */
    @GET("template/{cat_id}/{post_id}.json")
    Call<LogoInfo> getTemplate(@Path("cat_id") int catId, @Path("post_id") int postId,
                               @Query("signature") String signature);
}
