/*
 * Sends a report about an item through MainRepository and exposes the outcome as an integer status
 * code in LiveData. Observers get the code from getSendStatus, and each doReport call posts
 * exactly one new code.
 */
package com.norlavik.worldofskins.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norlavik.worldofskins.data.managers.MainRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ReportViewModel @Inject constructor(
    private val mainRepository: MainRepository,
) : ViewModel() {

    private val codeStatus = MutableLiveData<Int>()

    /**
     * Returns the mutable holder itself rather than a read-only LiveData view.
     */
    fun getSendStatus(): MutableLiveData<Int> = codeStatus

    fun doReport(id: Long, message: String, status: String) {
        viewModelScope.launch {
            try {
                // The action is always "do_report", the id is passed as a string and the third
                // argument is fixed at 0.
                mainRepository.doReport(
                    "do_report",
                    id.toString(),
                    0,
                    message,
                    status
                ).response?.let {
                    // The response is converted to an Int, and a null response posts 500.
                    codeStatus.postValue(it.toInt())
                } ?: codeStatus.postValue(500)
            } catch (e: Exception) {
                // Any exception from the request or the conversion also posts 500, so observers
                // see one failure code.
                codeStatus.postValue(500)
            }
        }
    }
}
