/*
 * Loads all sports from the repository and publishes the progress, error or success state in
 * sportsData for the screen to observe. Each subscription is added to disposables, which comes
 * from BaseViewModel.
 */
package com.jalvito.sprt.ui.profile.edit.sports

import androidx.lifecycle.MutableLiveData
import com.jalvito.sprt.service.model.Sport
import com.jalvito.sprt.service.repository.SportsRepository
import com.jalvito.sprt.ui.common.base.BaseViewModel
import com.jalvito.sprt.ui.common.base.Resource
import com.jalvito.sprt.ui.common.extension.applySchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class ProfileEditSportsViewModel @Inject constructor(
    private val sportsRepository: SportsRepository
) : BaseViewModel() {

    val sportsData = MutableLiveData<Resource<List<Sport>>>()

    fun getSports(showProgress: Boolean) {
        disposables.add(
            sportsRepository.doGetAllSports()
                .applySchedulers()
                .doOnSubscribe {
                    // Loading is posted only when showProgress is true, so a silent refresh shows
                    // no progress state. Error and Success always replace the value.
                    if (showProgress) {
                        sportsData.value = Resource.Loading()
                    }
                }
                .subscribeBy(
                    onError = {
                        sportsData.value = Resource.Error(it)
                    },
                    onSuccess = {
                        sportsData.value = Resource.Success(it)
                    }
                )
        )
    }

}
