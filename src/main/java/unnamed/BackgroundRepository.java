/*
 * loadBackgrounds enqueues the client's getBackgrounds call and routes the Retrofit result into
 * the caller's two live data: the body on success, or an error text. It keeps no state, so one
 * instance can serve any number of loads.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.dorratra.eSportsDorraTra.model.Background;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the background categories and posts the answer, or the reason it failed, to the given
 * live data. Posting works from whichever thread the answer arrives on.
 */
public class BackgroundRepository {

    public void loadBackgrounds(BackgroundApiClient apiClient, final MutableLiveData<Background> backgrounds,
                                final MutableLiveData<String> errors) {
        apiClient.getBackgrounds().enqueue(new Callback<Background>() {
            @Override
            public void onResponse(Call<Background> call, Response<Background> response) {
                // A non-2xx answer or empty body posts the HTTP code, as in "Connection failed
                // 500".
                if (response.isSuccessful() && response.body() != null) {
                    backgrounds.postValue(response.body());
                } else {
                    errors.postValue("Connection failed " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Background> call, Throwable t) {
                // Transport or parse failures post the throwable's message, which can be null.
                errors.postValue(t.getMessage());
            }
        });
    }
}
