/*
 * Provides a base activity that signs a user in through Facebook or Google and then registers that
 * identity with the app's server. showLoginDialog opens a login sheet. Its Facebook callback
 * fetches the profile with a Graph me request. Its Google button launches a sign-in intent whose
 * result comes back through onActivityResult to handleGoogleSignInResult. Both paths end in
 * loginToServer, which reads the server's status and either stores the user info and marks the
 * user logged in, or logs out of Facebook. The callback manager, the pending login callback and
 * the open dialog are fields shared across these steps.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dralatro.particle.ly.lyrical.status.maker.App
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.htmltextview.HtmlTextView

import unnamed.AlertDialog
import unnamed.AnalyticsLogger
import unnamed.ApiException
import unnamed.ApiResult
import unnamed.AppPreferences
import unnamed.CallbackManager
import unnamed.CrashReporter
import org.greenrobot.eventbus.EventBus
import unnamed.EventType
import unnamed.FacebookCallback
import unnamed.FacebookException
import unnamed.GoogleSignIn
import unnamed.ImageUrls
import unnamed.LoginDialog
import unnamed.LoginResponse
import unnamed.MessageEvent
import unnamed.ProgressLoader
import unnamed.Task

/**
 * Open so screens can extend it and call showLoginDialog. The lint suppression covers the activity
 * not being declared in the manifest itself.
 */
@SuppressLint("Registered")
open class FBLoginActivity : LifeActivity() {
    /**
     * Tags the Google sign-in intent so onActivityResult can tell its result apart from the ones
     * the callback manager handles.
     */
    private val googleSignInRequestCode = 875

    /**
     * Created in onCreate or showLoginDialog and passed to LoginDialog. onActivityResult forwards
     * every result to it before anything else.
     */
    private var callbackManager: CallbackManager? = null

    /**
     * Replaced on each showLoginDialog call and invoked only when the server reports status 1.
     */
    private var loginCallback: (() -> Unit)? = null
        /**
         * Null until the first sheet is shown, hence the safe calls in every outcome that closes
         * it.
         */
        private var loginDialog: LoginDialog? = null

        /**
         * Closes the sheet, then unwraps the account. getResult throws the given ApiException type
         * when sign-in failed, and the catch then ends the flow with nothing shown. On success the
         * id, email, display name and photo URL go to loginToServer with type 3. The photo URL is
         * passed as both avatar and cover.
         */
        private fun handleGoogleSignInResult(
            completedTask: Task<GoogleSignInAccount>
        ) {
            loginDialog?.dismiss()
            try {
                val account = completedTask.getResult(ApiException::class.java)
                // This loader is handed on, and the server reply callback in loginToServer
                // dismisses it.
                val loader = ProgressLoader(this, "Login...")
                loader.show()
                if (account != null) {
                    val bundle = Bundle()
                    AnalyticsLogger.logEvent("Google Login Success", bundle)
                    loginToServer(
                        loader,
                        account.id,
                        account.email,
                        account.displayName,
                        account.photoUrl.toString(),
                        account.photoUrl.toString(),
                        3
                    )
                }
            } catch (e: Exception) { }
        }

        /**
         * Sends the identity through App.api.login and handles the reply in the lambda, which gets
         * a status code and a raw JSON message. type is forwarded to the server and reused for the
         * analytics label: 3 is logged as Google and any other value as Facebook.
         */
        private fun loginToServer(
            loader: ProgressLoader,
                id: String?,
                email: String?,
                name: String?,
                avatar: String?,
                cover: String?,
                type: Int
            ) {

                App.api.login(
                    this,
                    id,
                    email, name, avatar, cover, type,
                    { _, status_code, message ->
                        loader.dismiss()
                        // Any exception here, such as a message that does not parse into
                        // LoginResponse, lands in the catch. The catch clears the logged-in flag,
                        // logs out of Facebook and shows a toast.
                        try {
                            // For any status code other than SUCCESS, the reply is dropped once
                            // the loader has closed.
                            if (status_code == ApiResult.StatusCode.SUCCESS) {
                                val loginReponse =
                                    app.gson.fromJson(message, LoginResponse::class.java)
                                // Statuses 2, 3 and 5 show the server's message, rendered as HTML,
                                // in a non-cancelable dialog with one OK button. The Facebook
                                // session is then ended.
                                if (loginReponse.status == 2 || loginReponse.status == 3 || loginReponse.status == 5) {
                                    val builder: AlertDialog.Builder =
                                        AlertDialog.Builder(this@FBLoginActivity)
                                    val inflater: LayoutInflater = layoutInflater
                                    builder.setTitle("Error")
                                    builder.setCancelable(false)
                                    builder.setPositiveButton(
                                        "OK",
                                        null
                                    )
                                    val dialogView: View =
                                        inflater.inflate(R.layout.dialog_vido_html_text, null)
                                    builder.setView(dialogView)
                                    val alertDialog: Dialog =
                                        builder.create()
                                    alertDialog.show()
                                    // The HTML goes into the textHTML view of the layout inflated
                                    // above, which the dialog now holds.
                                    dialogView.findViewById<HtmlTextView>(R.id.textHTML)
                                        .setHtml(loginReponse.message)
                                    LoginManager.getInstance().logOut()
                                } else {
                                    // Any status other than 1, 2, 3 or 5 (for example 4) only logs
                                    // out of Facebook, with no message shown.
                                    if (loginReponse.status != 1) {
                                        LoginManager.getInstance().logOut()
                                    } else {
                                        // Status 1 is the success path. The info object is
                                        // re-serialized to JSON and stored, and the logged-in flag
                                        // is set. Then the caller's callback runs, and a
                                        // LOGIN_CHANGE event is posted for other listeners. An
                                        // exception in any later step still reaches the catch,
                                        // which sets the flag back to false.
                                        AppPreferences.get(this@FBLoginActivity).setUserInfo(
                                            app.gson.toJson(
                                                loginReponse.info
                                            )
                                        )
                                        AppPreferences.get(this@FBLoginActivity).setLoggedIn(true)
                                        loginCallback?.invoke()
                                        EventBus.getDefault()
                                            .post(MessageEvent(EventType.LOGIN_CHANGE))
                                        CrashReporter.getInstance().setCustomKey("uid", loginReponse.info.userId)
                                        val bundle =
                                            Bundle().apply {
                                                putString("type",
                                                    if (type == 3) "Google" else "Facebook")
                                            }
                                        AnalyticsLogger.logEvent("user_login", bundle)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            AppPreferences.get(this@FBLoginActivity).setLoggedIn(false)
                            LoginManager.getInstance().logOut()
                            Toast.makeText(this@FBLoginActivity, "Login failed", Toast.LENGTH_SHORT).show()
                        }
                    }
                )

            }

            /**
             * Entry point for subclasses. The sheet opens only when there is no current Facebook
             * access token or it has expired, and opening it first clears the stored logged-in
             * flag. With a valid token the call returns without showing anything and without
             * invoking the callback.
             */
            fun showLoginDialog(
                callback: (() -> Unit)? = null
            ) {
                loginCallback = callback
                if (callbackManager == null) {
                    callbackManager = CallbackManager.Factory.create()
                }
                val accessToken = AccessToken.getCurrentAccessToken()
                if (accessToken == null || accessToken.isExpired) {
                    AppPreferences.get(this)
                        .setLoggedIn(false)
                    // Cancel and error only close the sheet and log analytics; success resolves
                    // the profile before calling the server.
                    val mLoginFacebook = object : FacebookCallback<LoginResult> {
                        override fun onCancel() {
                            loginDialog?.dismiss()
                            val bundle = Bundle()
                            AnalyticsLogger.logEvent(
                                "Facebook Login Cancel",
                                bundle
                            )
                        }

                        override fun onSuccess(loginResult: LoginResult) {
                            val bundle = Bundle()
                            AnalyticsLogger.logEvent(
                                "Facebook Login Success",
                                bundle
                            )
                            val loader: ProgressLoader =
                                ProgressLoader(
                                    this@FBLoginActivity,
                                    "Login..."
                                )
                            try {
                                loginDialog?.dismiss()
                                loader.show()
                                // The me request for the token's user answers asynchronously after
                                // executeAsync below. A null object means no profile came back, so
                                // the loader closes and a failure toast appears.
                                val request = GraphRequest.newMeRequest(
                                    loginResult.accessToken
                                ) { `object`, response ->
                                    if (`object` == null) {
                                        loader.dismiss()
                                        Toast.makeText(this@FBLoginActivity, "Login failed", Toast.LENGTH_SHORT).show()
                                        return@newMeRequest
                                    }
                                    // The id, email and name are saved locally before the server
                                    // call. The avatar URL is built from id at 1024 by 1024 and
                                    // the cover URL from the same id, and type 2 labels the
                                    // Facebook path.
                                    val id: String? = `object`?.optString("id")
                                    val email: String? = `object`?.optString("email")
                                    val name: String? = `object`?.optString("name")
                                    AppPreferences.get(this@FBLoginActivity).setUserId(id)
                                    AppPreferences.get(this@FBLoginActivity).setEmail(email)
                                        AppPreferences.get(this@FBLoginActivity).setName(name)
                                        loginToServer(
                                            loader, id, email, name, ImageUrls.avatarUrl(
                                                id.toString(),
                                                1024,
                                                1024
                                            ), ImageUrls.coverUrl(id.toString()), 2
                                        )
                                }
                                // Limits which profile fields the request returns.
                                val parameters = Bundle()
                                parameters.putString(
                                    "fields",
                                    "id,name,email,gender"
                                )
                                request.parameters = parameters
                                request.executeAsync()
                            } catch (e: Exception) {
                                // If building or starting the request throws, the sheet closes and
                                // the loader is cancelled.
                                loginDialog?.dismiss()
                                loader.cancel()
                            }
                        }

                        override fun onError(error: FacebookException?) {
                            loginDialog?.dismiss()
                            val bundle = Bundle()
                            // Attaches the error message, or "No Error" when there is none, to the
                            // analytics event.
                            bundle.putString(
                                "Error", "" + (error?.message ?: "No Error")
                            )
                            AnalyticsLogger.logEvent(
                                "Facebook Login Error",
                                bundle
                            )
                        }
                    }
                    // Keeps a dialog from being attached to an activity that is already finishing.
                    if (!isFinishing) {
                        // callbackManager is non-null here because of the check at the top. The
                        // sheet also gets the Facebook callback and a lambda that starts Google
                        // sign-in.
                        loginDialog = LoginDialog(
                            this,
                            R.style.MaterialDialogSheet,
                            callbackManager!!,
                            mLoginFacebook,
                            { startGoogleSignIn() }
                        )
                        loginDialog?.show()
                    }
                }
            }

        /**
         * Builds default Google sign-in options that also request the email, then launches the
         * client's sign-in intent under googleSignInRequestCode.
         */
        private fun startGoogleSignIn() {
            val signInOptions = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            val mGoogleSignInClient = GoogleSignIn.getClient(
                this,
                signInOptions
            )
            val signInIntent = mGoogleSignInClient.signInIntent
            startActivityForResult(signInIntent, googleSignInRequestCode)
        }

        /**
         * Results with other request codes reach only the callback manager and the superclass.
         */
        override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ) {
            callbackManager?.onActivityResult(
                requestCode, resultCode, data
            )
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == googleSignInRequestCode) {
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleGoogleSignInResult(task)
            }
        }

        /**
         * When onCreate runs before any showLoginDialog call, callbackManager is still null, so a
         * manager is created whatever the logged-in flag says. The flag only decides whether an
         * existing manager is replaced.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (!AppPreferences.get(this)
                .isLoggedIn() || callbackManager == null
            ) {
                callbackManager = CallbackManager.Factory.create()
            }
        }

}
