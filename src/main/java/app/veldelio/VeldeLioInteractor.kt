package app.veldelio

import app.base.BaseInteractor
import app.base.Interactor
import callback.ResultCallback
import com.lorvitia.formandroid.model.genericcontent.Content
import com.lorvitia.formandroid.util.repository.SolteNexRepository
import ho.a_2
import nn.b_2

class VeldeLioInteractor : BaseInteractor(), Interactor {

    /**
     * The content page's result or failure goes to the given callback. An empty id is passed on
     * unchanged.
     */
    fun loadEducationContent(contentPageId: String, disposableSingleObserver: ResultCallback<Content>) {
        disposables().d(disposableSingleObserver)
        SolteNexRepository.getContent(contentPageId)
            .y(a_2.b())
            .s(b_2.c())
            .a(disposableSingleObserver)
    }
}
