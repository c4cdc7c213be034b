package extensions

import locate.finder.maps.uiparts.activity.MainActivity

/** The activity's main navigation controller, kept on its view model. */
fun MainActivity.navController() = viewModel.navController
