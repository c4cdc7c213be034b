/*
 * After a 1100 ms wait, posts NOT_CONNECTED to the view model's network state.
 */
package mainviewmodel

import kotlinx.coroutines.delay
import ui.navigation.ConnectionState

suspend fun initNetworkManager(viewModel: MainViewModel) {
    delay(1100)
    viewModel.networkState.postValue(ConnectionState.NOT_CONNECTED)
}
