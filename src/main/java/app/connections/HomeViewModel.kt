/*
 * Loads home-screen data through Rx calls subscribed on the io scheduler and observed on the main
 * thread, and publishes results into MutableLiveData fields that screens read through getters.
 * Several results land in fields named for something else. The fit guide URL goes to dismissSignal
 * and fetched content goes to fitGuideUrl. homeTabCheckList holds a Boolean that the two content
 * loads set to true on failure and null on success. Load subscriptions join a CompositeDisposable
 * cleared in onCleared, while the two write methods subscribe on their own. The clear methods set
 * single fields back to null so a value already handled is not acted on again.
 */
package app.connections

import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bluetooth2.BleDeviceManager
import com.lorvitia.formandroid.model.UrlResponse
import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.model.genericcontent.ContentPagesInfo
import com.lorvitia.formandroid.model.user.HomeTabCheckList
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.repository.DevicesRepository
import com.lorvitia.formandroid.util.repository.SolteNexRepository
import com.lorvitia.formandroid.util.repository.UserRepository

/**
 * Each value is typed by what its load method publishes. Several fields receive data their names do
 * not suggest, as noted on each load method.
 */
class HomeViewModel : ViewModel() {
    /**
     * JvmName renames each generated getter so it does not clash on the JVM with the explicit
     * getters below that return LiveData.
     */
    @get:JvmName("dismissSignalLiveData") val dismissSignal = MutableLiveData<String>()
    @get:JvmName("tutorialContentLiveData") val tutorialContent = MutableLiveData<HomeTabCheckList>()
    @get:JvmName("tutorialPageIdLiveData") val tutorialPageId = MutableLiveData<String>()
    @get:JvmName("fitGuideUrlLiveData") val fitGuideUrl = MutableLiveData<Content>()
    /**
     * Holds a failure flag rather than the checklist: loadTutorialContent and loadTutorialPageId
     * set it to true after an error and null after a success.
     */
    @get:JvmName("homeTabCheckListLiveData") val homeTabCheckList = MutableLiveData<Boolean>()
    @get:JvmName("reviewPostedLiveData") val reviewPosted = MutableLiveData<Any?>()
    @get:JvmName("tutorialLoadingLiveData") val tutorialLoading = MutableLiveData<Boolean>()
    private val TAG = HomeViewModel::class.java.simpleName
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes every load still running, so no load callback writes to this view model after
        // it is gone.
        disposables.clear()
        super.onCleared()
    }

    fun clearHomeTabCheckList() {
        // Observers of this and the other cleared fields receive null despite the non-null type
        // parameter, and must treat it as no value.
        homeTabCheckList.setValue(null)
    }

    fun clearDismissSignal() {
        dismissSignal.setValue(null)
    }

    fun clearTutorialLoading() {
        tutorialLoading.setValue(null)
    }

    fun clearTutorialPageId() {
        tutorialPageId.setValue(null)
    }

    fun getFitGuideUrl(): LiveData<Content> {
        return this.fitGuideUrl
    }

    fun getTutorialPageId(): LiveData<String> {
        return this.tutorialPageId
    }

    fun loadFitGuideUrl() {
        // Falls back to "nemo" when there is no BleDeviceManager instance or it reports no device
        // type.
        val deviceType: String =
            BleDeviceManager.getInstance()?.getDeviceType() ?: "nemo"
        disposables.add(DevicesRepository.getFitGuideUrl(deviceType).subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableSingleObserver<UrlResponse>() {
                override fun onSuccess(urlResponse: UrlResponse) {
                    // The returned URL is published on dismissSignal, not fitGuideUrl; read it
                    // with getDismissSignal.
                    dismissSignal.setValue(urlResponse.url)
                }

                override fun onError(e: Throwable) {
                    AppLogger.logFatal(
                        TAG,
                        "getFitGuideUrl error " + e.message
                    )
                }
            }))
    }

    fun getDismissSignal(): LiveData<String> {
        return this.dismissSignal
    }

    fun loadHomeTabCheckList() {
        disposables.add(UserRepository.getHomeTabCheckList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<HomeTabCheckList>() {
                override fun onSuccess(homeTabCheckList: HomeTabCheckList) {
                    tutorialContent.setValue(homeTabCheckList)
                }

                override fun onError(e: Throwable) {
                    // On error a default-constructed checklist is published, so observers get a
                    // value either way and cannot tell the outcome from tutorialContent alone.
                    tutorialContent.setValue(HomeTabCheckList())
                    AppLogger.logFatal(
                        TAG,
                        "getHomeTabCheckList error " + e.message
                    )
                }
            }))
    }

    fun getTutorialContent(): LiveData<HomeTabCheckList> {
        return this.tutorialContent
    }

    /** The checklist that loadHomeTabCheckList publishes, typed for the observers that read it. */
    @Suppress("UNCHECKED_CAST")
    val tutorialContent2: LiveData<HomeTabCheckList?> get() = tutorialContent as LiveData<HomeTabCheckList?>

    fun getTutorialLoading(): LiveData<Boolean> {
        return this.tutorialLoading
    }

    fun getHomeTabCheckList(): LiveData<Boolean> {
        return this.homeTabCheckList
    }

    fun getReviewPosted(): LiveData<Any?> {
        return this.reviewPosted
    }

    fun loadTutorialContent(contentPageId: String) {
        disposables.add(SolteNexRepository.getContent(contentPageId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableSingleObserver<Content>() {
                override fun onSuccess(content: Content) {
                    // The fetched content goes to fitGuideUrl, and null in homeTabCheckList clears
                    // any earlier failure flag.
                    fitGuideUrl.setValue(content)
                    homeTabCheckList.setValue(null)
                }

                override fun onError(e: Throwable) {
                    // The value true marks the failure for observers of getHomeTabCheckList.
                    homeTabCheckList.setValue(true)
                    AppLogger.logError(
                        TAG,
                        "onError in getTutorialContent(): ",
                        e
                    )
                }
            }))
    }

    fun loadTutorialPageId(targetContentPageType: String) {
        disposables.add(SolteNexRepository.getContentPages().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableSingleObserver<List<ContentPagesInfo>>() {
                override fun onSuccess(contentPagesList: List<ContentPagesInfo>) {
                    // Find the matching content page from the list using a Java stream.
                    val matchingPage: ContentPagesInfo? =
                        contentPagesList.stream().filter { page -> page.name == targetContentPageType }
                            .findFirst().orElse(null)
                    // The first page whose name equals the target wins, and with no match an empty
                    // id is still published. For pages named "a" and "b" and target "b", the id of
                    // "b" is published.
                    val matchingPageId: String = matchingPage?.id.orEmpty()
                    tutorialPageId.setValue(matchingPageId)
                    homeTabCheckList.setValue(null)
                }

                override fun onError(e: Throwable) {
                    homeTabCheckList.setValue(true)
                    AppLogger.logError(
                        TAG,
                        "onError in getTutorialContentPageId(): ",
                        e
                    )
                }
            }))
    }

    fun postFitGuideReview(goalId: Int, contentId: String?) {
        UserRepository.setUserGoalId(goalId, contentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    // A saved goal id is reported as true on tutorialLoading; the failure path
                    // below reports false.
                    tutorialLoading.setValue(true)
                }

                override fun onError(error: Throwable) {
                    // Update state if failed
                    tutorialLoading.setValue(false)
                    AppLogger.logFatal(
                        TAG,
                        "postFitGuideReview error " + error.message
                    )
                }
            })
    }

    /** Loads the checklist again, for screens that changed it elsewhere. */
    fun refresh() {
        // Re-running the load republishes tutorialContent, so observers see the new checklist or
        // the default one on error.
        loadHomeTabCheckList()
    }

    fun updateHomeTabCheckList(homeTabCheckList: HomeTabCheckList) {
        UserRepository.saveHomeTabCheckList(homeTabCheckList).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableCompletableObserver() {
                // A successful save publishes nothing; tutorialContent changes only when
                // loadHomeTabCheckList or refresh runs again.
                override fun onComplete() {
                }

                override fun onError(error: Throwable) {
                    AppLogger.logFatal(
                        TAG,
                        "updateHomeTabCheckList error " + error.message
                    )
                    // Update failed, checklist not saved
                }
            })
    }
}
