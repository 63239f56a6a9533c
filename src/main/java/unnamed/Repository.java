/*
 * Enqueues the template-list request and routes the answer into one of two LiveData: the list on
 * success, and a text message in every other case.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.dorratra.eSportsDorraTra.model.LogoWithList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the template list and posts it to the given live data. A list with no category, a failed
 * answer or no answer posts a message to noData instead.
 */
public class Repository {

    public void fetchLogos(TemplateListApiClient apiClient, int page, String catId, String signature,
                           final MutableLiveData<LogoWithList> logoData, final MutableLiveData<String> noData) {
        apiClient.getTemplates(page, catId, signature).enqueue(new Callback<LogoWithList>() {
            @Override
            public void onResponse(Call<LogoWithList> call, Response<LogoWithList> response) {
                LogoWithList body = response.body();
                // A successful answer with an empty data list still counts as no data. A 404 posts
                // "No data 404", and an empty 200 posts "No data 200".
                if (response.isSuccessful() && body != null && body.getData() != null && !body.getData().isEmpty()) {
                    logoData.postValue(body);
                } else {
                    noData.postValue("No data " + response.code());
                }
            }

            @Override
            public void onFailure(Call<LogoWithList> call, Throwable t) {
                // postValue works from any thread. The posted message is null when the throwable
                // carries none.
                noData.postValue(t.getMessage());
            }
        });
    }
}
