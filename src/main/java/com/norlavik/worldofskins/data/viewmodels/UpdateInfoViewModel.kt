/*
 * Sends edits and deletions of the user's own community skin through the repository and reports
 * the outcome as a status code in one shared LiveData. Each call runs on the IO dispatcher. It
 * posts the response converted to an int, or 500 when the response is null or the call throws.
 * Both methods write the same field, so an observer cannot tell which request a code belongs to.
 */
package com.norlavik.worldofskins.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlavik.worldofskins.data.managers.MainRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import javax.inject.Inject

@HiltViewModel
class UpdateInfoViewModel @Inject constructor(private val mainRepository: MainRepository) : ViewModel() {

    private val codeStatus: MutableLiveData<Int> = MutableLiveData()
    fun getCode(): MutableLiveData<Int> = codeStatus

    fun updateSkin(id: Long, name: String, desc: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = mainRepository.updateData(
                    "update",
                    id.toString(),
                    "Community",
                    name,
                    desc
                )
                if (result.response == null) codeStatus.postValue(500)
                else codeStatus.postValue(result.response!!.toInt())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                codeStatus.postValue(500)
            }
        }
    }

    fun deleteOwnSkin(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = mainRepository.deleteOwnSkin(
                    "delete_own_skin",
                    id.toString(),
                    "Community"
                )

                // Same status mapping as updateSkin: a missing response counts as 500.
                if (result.response == null) codeStatus.postValue(500)
                else codeStatus.postValue(result.response!!.toInt())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                codeStatus.postValue(500)
            }
        }
    }
}
