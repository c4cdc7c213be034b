// Stand-in for the sign-in SDK's web login dialog (plain: a dialog that its caller can cancel).
package app.login.settings

import android.app.Dialog
import android.content.Context

class m0_2(context: Context) : Dialog(context)
