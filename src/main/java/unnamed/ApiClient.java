/*
 * loadLogoData enqueues the data source's getTemplate call for the category, post and signature.
 * The Retrofit callbacks then post either the LogoInfo body or an error text. postValue lets the
 * callback thread hand the value to main-thread observers.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.dorratra.eSportsDorraTra.model.LogoInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches one template and posts it, or the reason it failed (the server does not have it, or no
 * answer), to the given live data.
 */
public class ApiClient {

    public void loadLogoData(RemoteDataSource dataSource, int catId, int postId, String signature,
                             final MutableLiveData<LogoInfo> logoData, final MutableLiveData<String> errors) {
        dataSource.getTemplate(catId, postId, signature).enqueue(new Callback<LogoInfo>() {
            @Override
            public void onResponse(Call<LogoInfo> call, Response<LogoInfo> response) {
                // A non-2xx answer or an empty body counts as failure and is reported with its
                // HTTP code, as in "Connection failed 404".
                if (response.isSuccessful() && response.body() != null) {
                    logoData.postValue(response.body());
                } else {
                    errors.postValue("Connection failed " + response.code());
                }
            }

            @Override
            public void onFailure(Call<LogoInfo> call, Throwable t) {
                // Transport or parse failures post the throwable's message, which can be null.
                errors.postValue(t.getMessage());
            }
        });
    }
}
