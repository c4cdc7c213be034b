/*
 * Confirms a tracker code through the repository API and posts the outcome to the view model's
 * _tracker. On success it posts the response. For an HTTP error, the error body is parsed with
 * Moshi into AddTrackerError and posted as Failure. A parse error or an IOException posts Loading,
 * and any other throwable posts nothing. The message of every failure is printed.
 */
package ui.screens

import retrofit2.HttpException
import locate.finder.maps.data.model.api.ConfirmTracker
import locate.finder.maps.data.model.api.errors.AddTrackerError
import ui.navigation.Result
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

suspend fun confirmTracker(viewModel: CodeAddingViewModel, code: String, notify: Boolean) {
        try {
            val response = viewModel.repo.api.confirmTracker(
                ConfirmTracker(code, notify)
            )
            viewModel._tracker.postValue(Result.Success(response))
            println(response)
        } catch (ex: Throwable) {
            when (ex) {
                is HttpException -> {
                    try {
                        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(
                            AddTrackerError::class.java
                        )
                        // If the response or its error body is null, nothing is posted for that
                        // HTTP error.
                        ex.response()?.errorBody()?.source()?.let {
                            val response = moshi.fromJson(JsonReader.of(it))
                            viewModel._tracker.postValue(Result.Failure(response))
                        }
                    } catch (e: Throwable) {
                        viewModel._tracker.postValue(Result.Loading)
                    }

                }
                is IOException -> {
                    viewModel._tracker.postValue(Result.Loading)
                }
            }
            println(ex.message)
            print(ex.stackTrace)
        }
    }
