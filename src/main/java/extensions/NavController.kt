package extensions

import androidx.navigation.NavController
import locate.finder.maps.uiparts.activity.MainActivity

/** The main graph's controller, which the activity hands to its view model. */
fun MainActivity.navController(): NavController = viewModel.navController
