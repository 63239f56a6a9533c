/*
 * Holds the template screen's observable state and hands each page request to the repository. The
 * repository publishes either the result list or an empty-or-error message into the two LiveData
 * fields owned here.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorratra.eSportsDorraTra.model.LogoWithList;

/**
 * The online templates screen's data: the template list from the content server, and the message
 * of an empty or failed load.
 */
public class TemplateViewModel extends ViewModel {

    private final Repository repository;
    private final TemplateListApiClient apiClient;
    private final String signature;
    /**
     * Every fetch reuses these same two objects, so observers registered once receive the results
     * of all later pages.
     */
    private final MutableLiveData<LogoWithList> logoData = new MutableLiveData<>();
    private final MutableLiveData<String> noDataMessage = new MutableLiveData<>();

    public TemplateViewModel(Repository repository, TemplateListApiClient apiClient, String signature) {
        this.repository = repository;
        this.apiClient = apiClient;
        this.signature = signature;
    }

    /**
     * Adds the stored client and signature, so callers supply only the page and category.
     */
    public void fetchLogos(int page, String catId) {
        repository.fetchLogos(apiClient, page, catId, signature, logoData, noDataMessage);
    }

    /**
     * Returned as LiveData so observers can read values but cannot post them.
     */
    public LiveData<LogoWithList> getLogoData() {
        return logoData;
    }

    public LiveData<String> getNoDataMessage() {
        return noDataMessage;
    }
}
