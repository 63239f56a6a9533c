/*
 * Holds the two LiveData streams the download screen observes and passes them, with the stored
 * data source and signature, to ApiClient whenever a template is asked for. Whatever ApiClient
 * posts into them is what observers see.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorratra.eSportsDorraTra.model.LogoInfo;

/**
 * The download screen's data: one template from the content server, and the errors of loading it.
 */
public class LogoViewModel extends ViewModel {

    private final ApiClient apiClient;
    private final RemoteDataSource dataSource;
    private final String signature;
    private final MutableLiveData<LogoInfo> logoLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public LogoViewModel(ApiClient apiClient, RemoteDataSource dataSource, String signature) {
        this.apiClient = apiClient;
        this.dataSource = dataSource;
        this.signature = signature;
    }

    /**
     * Nothing is returned here. The template or the error arrives later through the two LiveData,
     * so each call only starts a load.
     */
    public void loadLogoData(int catId, int postId) {
        apiClient.loadLogoData(dataSource, catId, postId, signature, logoLiveData, errorLiveData);
    }

    public LiveData<LogoInfo> getLogoLiveData() {
        return logoLiveData;
    }

    public LiveData<String> getErrorLiveData() {
        return errorLiveData;
    }
}
