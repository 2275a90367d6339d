/*
 * Runs a full-screen kiosk web view and connects a handheld device's scanner, function keys and
 * NFC reader to it. onCreate picks a DeviceApi implementation from the build model, manufacturer
 * or brand, then sets up the window, progress bar and web view settings, registers the JavaScript
 * bridges and loads the home URL. onResume and onPause set up and release the device API, the
 * network receiver and NFC reader mode in matching pairs. dispatchKeyEvent sends every key through
 * the device API first, turning trigger keys into scanner on/off calls and function keys into
 * configured actions run by performAction. Scan results come back through onScanResult, which
 * either loads a URL built from a format string or types the code into the page as synthetic key
 * events.
 */
package com.dortarix.kioskbrowser

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.Html
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dortarix.configreceiver.MergedPreferenceManager
import com.dortarix.kioskbrowser.devices.DeviceApi
import com.dortarix.kioskbrowser.devices.DummyDeviceApi
import com.dortarix.kioskbrowser.devices.FallbackDeviceApi
import com.dortarix.kioskbrowser.devices.Nx2DeviceApi
import com.dortarix.kioskbrowser.devices.Nx6pDeviceApi
import com.dortarix.kioskbrowser.helpers.AndroidBug5497Workaround
import com.dortarix.kioskbrowser.webview.DialogUIClient
import com.dortarix.kioskbrowser.webview.KioskWebView
import com.dortarix.kioskbrowser.webview.jsinterface.JsAppInterface
import com.dortarix.kioskbrowser.webview.jsinterface.JsBroadcastReceiverInterface
import com.dortarix.kioskbrowser.webview.jsinterface.JsDeviceInterface
import com.dortarix.kioskbrowser.webview.jsinterface.JsIntentInterface
import com.dortarix.kioskbrowser.webview.jsinterface.JsNfcInterface
import com.dortarix.kioskbrowser.webview.jsinterface.JsScannerInterface

import java.util.Locale

import org.apache.commons.text.StringEscapeUtils
import org.json.JSONObject

/**
 * Acts as the scanner callback for the device API it creates, so scan results arrive in
 * onScanResult on this instance.
 */
class MainActivity : AppCompatActivity(), DeviceApi.ScannerCallback {

    /**
     * Set when a trigger-on request is made and cleared on trigger release or on any scan result;
     * while set, long presses do not run fn_long actions and a repeated key down does not turn the
     * trigger on again.
     */
    var triggerOn: Boolean = false
    /**
     * Read by the touch listener on every event: while true, every touch on the web view is
     * consumed. It starts from the blocktouch preference and is flipped by the "touch" action.
     */
    var blockTouchEvents: Boolean = false
    /**
     * Flipped by the "keyboard" action before use, so the first such action shows the keyboard
     * because the flag starts false.
     */
    var allowKeyboardOpen: Boolean = false
    val webView: KioskWebView by lazy(MainActivityWebViewLambda(this))

    /**
     * Lazy, so the manager is built with the activity as context only on the first preference
     * read, which happens in onCreate.
     */
    val preferences: MergedPreferenceManager by lazy {
        MergedPreferenceManager(this)
    }

    /**
     * Assigned first thing in onCreate; key dispatch, lifecycle callbacks and the JavaScript
     * bridges all use it, so nothing may touch it earlier.
     */
    lateinit var deviceApi: DeviceApi
    /**
     * Recreated and registered in each onResume and unregistered in onPause, so each registration
     * has one matching unregister.
     */
    lateinit var networkChangeReceiver: NetworkChangeReceiver
    lateinit var progressBar: ProgressBar
    /**
     * Stays null unless the nfc_enabled preference is on; the resume and pause paths skip reader
     * mode when it is null or disabled.
     */
    var nfcAdapter: NfcAdapter? = null
    var nfcOnSuccessEvent: String? = null
    /**
     * Read by the network receiver set up in onResume: when connectivity returns and lastErrorCode
     * is -1, lastErrorUrl is loaded again.
     */
    var lastErrorUrl: String? = null
    var lastErrorCode: Int = -1

    lateinit var jsIntentInterface: JsIntentInterface
    lateinit var jsBroadcastReceiverInterface: JsBroadcastReceiverInterface
    /**
     * Time of the last function-key press and the labels pressed since; a gap of 3000 ms or more
     * empties the list before the next label is added.
     */
    var keyCodeLastPressed = 0L
    val keyCodes = ArrayList<String>()

    /**
     * Format string for scan results; when it is set and non-empty, onScanResult loads a URL built
     * from it instead of typing the code.
     */
    var scanOnSuccessEvent: String? = null

    /**
     * The device API may rewrite the event first, so every later check, including the back key and
     * the label mapping, sees the rewritten key.
     */
    override fun dispatchKeyEvent(e: KeyEvent): Boolean {
        val event = deviceApi.rewriteKeyEvent(e)
        // F1 to F4 also match by scan codes 59 to 62, so these keys get a label even when the key
        // code differs; any other key yields null and skips the function-key logic.
        val label = when {
            (event.keyCode == KeyEvent.KEYCODE_F1 || event.scanCode == 59) -> "f1"
            (event.keyCode == KeyEvent.KEYCODE_F2 || event.scanCode == 60) -> "f2"
            (event.keyCode == KeyEvent.KEYCODE_F3 || event.scanCode == 61) -> "f3"
            (event.keyCode == KeyEvent.KEYCODE_F4 || event.scanCode == 62) -> "f4"
            (event.keyCode == KeyEvent.KEYCODE_F5) -> "f5"
            (event.keyCode == KeyEvent.KEYCODE_MENU) -> "menu"
            (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) -> "volume_up"
            (event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) -> "volume_down"
            else -> null
        }

        Log.i("dispatchKeyEvent", "$event as $label")

        // The down event goes back in web history when it can and is consumed even with no
        // history, so the default handler does not see it; the up event falls through to the
        // checks below.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (webView.canGoBack()) {
                    webView.goBack()
                }

                return true
            }
        }

        // doScan sorts the key: 1 is a trigger key handled entirely here, 2 starts the scanner but
        // lets the key continue, and any other value is treated as an ordinary key.
        val scanAction = deviceApi.doScan(event)

        // 1: the key is the scan trigger and is consumed here
        if (scanAction == 1) {
            // With stop_scan_on_release off, releasing the trigger leaves triggerOn set until
            // onScanResult clears it.
            val stopScanOnRelease = preferences.getBoolean("stop_scan_on_release", true)
            // repeatCount 0 and the triggerOn check stop auto-repeat from sending repeated
            // trigger-on calls while the key is held.
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0 && !triggerOn) {
                deviceApi.setScannerTriggerOn(1)
                triggerOn = true
            } else if (event.action == KeyEvent.ACTION_UP && stopScanOnRelease) {
                deviceApi.setScannerTriggerOn(0)
                triggerOn = false
            }
            return true
        }

        // Case 2 turns the trigger on but falls through, so the same key can still run label
        // actions and reach super; triggerOn being true then blocks long-press actions.
        if (scanAction == 2) {
            deviceApi.setScannerTriggerOn(1)
            triggerOn = true
        }

        if (label != null) {
            // Long-press actions are looked up as fn_long_<label>, for example fn_long_f3; a
            // missing preference gives null, and performAction then returns at once.
            if (label.isNotEmpty() && event.action == KeyEvent.ACTION_DOWN && event.isLongPress && !triggerOn) {
                Log.i("dispatchKeyEvent", "run action for \"fn_long_$label\"")
                performAction(preferences.getString("fn_long_$label", null))
            }

            if (label.isNotEmpty() && event.action == KeyEvent.ACTION_DOWN) {
                val now = SystemClock.elapsedRealtime()
                // Example: presses at 1000 ms and 3500 ms keep the buffer because 1000 + 3000 >
                // 3500, but a press at 4000 ms clears it first.
                if (keyCodeLastPressed + 3000 <= now) {
                    keyCodes.clear()
                }
                keyCodeLastPressed = now

                // Pressing f1 resets the key pattern buffer
                if (label == "f1") {
                    keyCodes.clear()
                } else {
                    keyCodes.add(label)
                }

                // After a match the buffer is emptied, so all three presses must be entered again
                // to run the action a second time.
                if (isMatch(keyCodes, arrayOf("f2", "f3", "f2"))) {
                    Log.i("dispatchKeyEvent", "run action for \"fn_pattern_f2\"")
                    performAction(preferences.getString("fn_pattern_f2", null))
                    keyCodes.clear()
                }

                if (isMatch(keyCodes, arrayOf("f3", "f2", "f3"))) {
                    Log.i("dispatchKeyEvent", "run action for \"fn_pattern_f3\"")
                    performAction(preferences.getString("fn_pattern_f3", null))
                    keyCodes.clear()
                }
            }
        }

        // Keys not consumed above, labelled ones included, still go through normal dispatch so the
        // page receives them.
        return super.dispatchKeyEvent(event)
    }

    /**
     * triggerOn is cleared before the empty check, so even an empty result lets the next trigger
     * press start a new scan.
     */
    override fun onScanResult(code: String?, extra: String?) {
        triggerOn = false

        if (code.isNullOrEmpty()) {
            return
        }

        // The success sound plays only for a non-empty code.
        playSound(this, "scansuccess_sound");

        if (scanOnSuccessEvent != null && scanOnSuccessEvent!!.isNotEmpty()) {
            var url = ""
            // The code is escaped with ECMAScript string rules before it is put into the format
            // string, so quotes and backslashes in it are escaped.
            var escapedString: String = StringEscapeUtils.escapeEcmaScript(code)
            // The field count picks the argument list. With 3 fields the arguments are the code,
            // extra and the Unix time in seconds. With 5 they are the code, a fixed input type
            // "0", extra, the time and the escaped code's length. Any other count leaves url as
            // the empty string passed to loadUrl.
            if (countFields(scanOnSuccessEvent!!) == 3) {
                var eventTimeInSeconds = (System.currentTimeMillis() / 1000).toString()
                url = java.lang.String.format(scanOnSuccessEvent!!, escapedString, extra, eventTimeInSeconds)
            } else if (countFields(scanOnSuccessEvent!!) == 5) {
                var eventTimeInSeconds = (System.currentTimeMillis() / 1000).toString()
                var inputType = "0" // input type is always 0
                // The length is taken after escaping, so a quote adds one: A'1 becomes A\'1 with
                // length 4.
                var inputLength = escapedString.length.toString()
                url = java.lang.String.format(scanOnSuccessEvent!!, escapedString, inputType, extra, eventTimeInSeconds, inputLength)
            }

            // Calls the web view directly, so unlike this class's loadUrl it skips the
            // unsupported-device check and cache clearing.
            webView.loadUrl(url)
            return
        }

        // The preference stores the escape text, not the character: "\\n" in Kotlin source is
        // backslash-n and maps to a real newline. "-" and unknown values mean no terminator.
        val terminator = when (preferences.getString("scan_terminator", "\\n")) {
            "\\n" -> {
                "\n"
            }
            "\\t" -> {
                "\t"
            }
            "-" -> ""
            "space" -> " "
            else -> {
                ""
            }
        }

        // Each character becomes key events through the virtual keyboard map and is sent to the
        // web view, so the code is typed into the focused field; getEvents returns null when a
        // character has no key mapping, and then nothing is typed.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
            .getEvents((code + terminator).toCharArray())?.forEach {
                webView.dispatchKeyEvent(it)
            }
    }

    /**
     * Runs an action named in preferences; a name not listed falls through the when and does
     * nothing.
     */
    fun performAction(action: String?) {
        Log.i("dispatchKeyEvent", "perform $action")
        when (action) {
            null -> return
            "home" -> loadUrl(getHomeUrl(preferences))
            "navbar" -> deviceApi.setNavigationBarHide(!deviceApi.getNavigationBarHide())
            "touch" -> blockTouchEvents = !blockTouchEvents
            "keyboard" -> {
                allowKeyboardOpen = !allowKeyboardOpen
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (allowKeyboardOpen) {
                    imm.showSoftInput(webView, InputMethodManager.SHOW_IMPLICIT)
                } else {
                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
                }
            }
            "settings" -> startActivity(Intent(this, SettingsActivity::class.java))
            "exit" -> finish()
            "exitwithpin" -> {
                // Asks for a PIN and finishes only when it equals the pin preference, or the
                // pref_default_pin string when none is stored; a wrong PIN just closes the dialog.
                val input = EditText(this)
                val dialog = MaterialAlertDialogBuilder(this)
                dialog.setTitle(getString(R.string.action_exitwithpin))
                dialog.setMessage(getString(R.string.action_exitwithpin_dialog_message))
                dialog.setView(input)
                // Not cancelable, so the dialog closes only through its buttons or the editor
                // action below.
                dialog.setCancelable(false)

                dialog.setPositiveButton(
                    R.string.action_exitwithpin_dialog_button_ok,
                    DialogInterface.OnClickListener { _, _ ->
                        if (input.text.toString() == preferences.getString(
                                "pin",
                                getString(
                                    R.string.pref_default_pin
                                )
                            )
                        ) {
                            finish()
                        }
                    })

                dialog.setNegativeButton(R.string.action_exitwithpin_dialog_button_cancel,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.cancel()
                    })

                val alertDialog = dialog.create()
                // A numeric password type masks the digits and brings up a number pad.
                input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                // Done or Search on the soft keyboard dismiss the dialog; the PIN is compared only
                // in the positive button's listener.
                input.setOnEditorActionListener { _, actionId, _ ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_SEARCH,
                        EditorInfo.IME_ACTION_DONE -> {
                            alertDialog.dismiss()
                            true
                        }
                        else -> false
                    }
                }

                val window = alertDialog.window
                window?.let {
                    // FLAG_LAYOUT_NO_LIMITS lets the dialog window extend beyond the screen decor,
                    // in line with the full-screen activity.
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                }

                alertDialog.show()
            }
        }
    }

    /**
     * Lets the content draw behind the system bars and hides both status and navigation bars; the
     * immersive-mode layout listener, onResume and its delayed post all call it.
     */
    fun hideSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
        val controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_DEFAULT)
    }

    /**
     * The home action, start-up and network recovery all navigate through here.
     */
    fun loadUrl(url: String) {
        // On a DummyDeviceApi nothing is loaded, so the unsupported-device dialog sits over an
        // empty page.
        if (deviceApi is DummyDeviceApi) {
            // Don't allow URL to be loaded in unsupported devices
            return
        }

        // With use_cache off, the cache is cleared before every load made through this method.
        if (!preferences.getBoolean("use_cache", true)) {
            Log.i("Kiosk", "loadUrl: clear cache")
            webView.clearCache(true)
        }
        when (url) {
            "about:demo" -> {
                Log.i("WebView", "loadUrl \"file:///android_asset/demo.html\"")
                webView.loadUrl("file:///android_asset/demo.html")
            }
            else -> {
                Log.i("WebView", "loadUrl $url")
                webView.loadUrl(url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Chosen by exact Build.MODEL first. Other models get FallbackDeviceApi when the
        // manufacturer or brand, lowercased with the root locale, matches the string checked, and
        // DummyDeviceApi otherwise. Only the dummy leaves navbarState unset.
        deviceApi = when (Build.MODEL) {
            "NAUTIZ_X6P" -> Nx6pDeviceApi(
                this,
                this
            ).apply { navbarState = true; nfcEnabled = true }
            "Nautiz X2", "NAUTIZ_X2", "Nautiz X41" -> Nx2DeviceApi(
                this,
                this
            ).apply { navbarState = true; nfcEnabled = true }
            else -> if (("handheld" == Build.MANUFACTURER.lowercase(Locale.ROOT)) || ("handheld" == Build.BRAND.lowercase(
                    Locale.ROOT
                ))
            ) FallbackDeviceApi(this, this).apply {
                navbarState = true; nfcEnabled = true
            } else DummyDeviceApi(this, this).apply {
                nfcEnabled = true
            }
        }

        // The dialog is shown but onCreate goes on, so the web view is still set up; loadUrl then
        // refuses to navigate and the only button finishes the activity.
        if (deviceApi is DummyDeviceApi) {
            Log.e("DeviceApi", "${Build.MODEL}/${Build.DEVICE} is not supported!")
            val deviceName = "${Build.MODEL}/${Build.DEVICE}"
            val fmt = getString(R.string.unsupported_device_message, deviceName)
            AlertDialog.Builder(this)
                .setTitle(R.string.unsupported_device_title)
                .setMessage(Html.fromHtml(fmt, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(R.string.unsupported_device_exit) { _, _ -> finish() }
                .setCancelable(false)
                .show()
        }

        // restrict visibility of status bar
        if (preferences.getBoolean("hidestatusbar", true)) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        setContentView(R.layout.activity_main)
        AndroidBug5497Workaround(this)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // screen orientation
        val screenRotation =
            preferences.getString("screen_rotation", "-1") // default to SCREEN_ORIENTATION_UNSPECIFIED
        // The preference is a string holding an ActivityInfo orientation constant; -1 is
        // SCREEN_ORIENTATION_UNSPECIFIED and leaves the orientation alone, and a non-numeric value
        // makes parseInt throw.
        val screenRotationInt = Integer.parseInt(screenRotation.toString())
        if (screenRotationInt != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            requestedOrientation = screenRotationInt
        }

        blockTouchEvents = preferences.getBoolean("blocktouch", false)

        // The bar is full width and 24 pixels high, tinted from progressbar_color, whose default
        // comes from getColor with colorPrimary and gray.
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 24)
            progressTintList = ColorStateList.valueOf(
                preferences.getInt(
                    "progressbar_color",
                    getColor(
                        this@MainActivity,
                        R.attr.colorPrimary,
                        Color.GRAY
                    )
                )
            )
            progress = 0
            isFocusable = false
        }

        // Added straight to the window's decor view, so the bar overlays the layout from
        // activity_main instead of being part of it.
        val mainLayout = window.decorView as FrameLayout
        mainLayout.apply {
            isFocusable = false
            addView(progressBar)
        }

        // After layout, places an invisible bordered view the size of the measured bar, 2 pixels
        // above and left of it.
        progressBar.let { progressBar ->
            progressBar.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val progressParent = View(this@MainActivity).apply {
                        background = ResourcesCompat.getDrawable(resources, R.drawable.border_bottom, theme)
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 24)
                        visibility = View.INVISIBLE
                    }

                    progressParent.layoutParams = FrameLayout.LayoutParams(
                        progressBar.width,
                        progressBar.height,
                        Gravity.TOP or Gravity.START,
                    )

                    progressParent.x = progressBar.x.minus(2)
                    progressParent.y = progressBar.y.minus(2)
                    mainLayout.addView(progressParent)
                    mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }

        // JavaScript bridge for scanner
        webView.addJavascriptInterface(JsScannerInterface(deviceApi), "Scanner")

        // JavaScript bridge for intents/activities
        jsIntentInterface = JsIntentInterface(this, WebViewBridge(this))
        webView.addJavascriptInterface(jsIntentInterface, "Intent")

        // JavaScript bridge for NFC card reader
        webView.addJavascriptInterface(JsNfcInterface(deviceApi), "Nfc")

        // Each bridge object is exposed to page scripts under the given name, such as window.App.
        webView.addJavascriptInterface(JsAppInterface(WebViewBridge(this)), "App")

        webView.addJavascriptInterface(JsDeviceInterface(this, deviceApi), "Device")

        jsBroadcastReceiverInterface =
            JsBroadcastReceiverInterface(this, WebViewBridge(this))
        webView.addJavascriptInterface(jsBroadcastReceiverInterface, "Broadcast")

        webView.settings?.apply {
            javaScriptEnabled = true

            // Pages may not open new windows
            setSupportMultipleWindows(false)

            javaScriptCanOpenWindowsAutomatically = false

            // Media may start playing without a user gesture
            mediaPlaybackRequiresUserGesture = false

            // Enables local storage
            domStorageEnabled = true

            // Enables database
            databaseEnabled = true

            // Enables geolocation
            setGeolocationEnabled(true)

            // Enables File access; file pages may not read other files or origins
            setAllowFileAccessFromFileURLs(false);
            setAllowUniversalAccessFromFileURLs(false);
            setAllowFileAccess(true)
            setAllowContentAccess(true)
        }

        // Enables remote debugging of the WebView contents in debuggable builds
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        // Accept third party cookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // remove ; wv from userAgentString
        val targetString = "; wv"
        // Only the exact "; wv" text is cut, so a string containing "Mobile; wv)" becomes
        // "Mobile)".
        val userAgentString = webView.settings.userAgentString
        if (userAgentString.indexOf(targetString) >= 0) {
            webView.setUserAgentString(userAgentString.replace(targetString, ""))
        }

        if (preferences.getBoolean("use_wide_viewport", false)) {
            webView.setUseWideViewPort(true)
        }

        if (preferences.getBoolean("force_numeric_keyboard", false)) {
            webView.forceInputType = InputType.TYPE_CLASS_NUMBER
        }

        // Applied after the wv removal, so a custom agent replaces the adjusted one entirely; both
        // the enable flag and a non-null string are required.
        if (preferences.getBoolean("custom_useragent_enable", false) && preferences.getString("custom_useragent", null) != null) {
            webView.setUserAgentString(preferences.getString("custom_useragent", null))
        }

        webView.setResourceClient(MainActivityWebViewClient(this, preferences))

        webView.webChromeClient = DialogUIClient(webView, DialogCallback(this, 0), DialogCallback(this, 3))

        // Up events still call performClick so the click listener below runs. The return value
        // consumes the touch when blockTouchEvents is set, and the flag is read on each event, so
        // toggling it takes effect at once.
        webView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    v.performClick()
                }
            }
            if( blockTouchEvents ) {
                true
            } else {
                false
            }
        }

        // When use_keyboard is off, each click asks the web view for an input connection with the
        // TYPE_NULL input type.
        webView.setOnClickListener {
            if (!preferences.getBoolean("use_keyboard", false)) {
                webView.onCreateInputConnection(EditorInfo().apply {
                    inputType = InputType.TYPE_NULL
                })
            }
        }

        webView.onCreateInputConnection(EditorInfo().apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        })

        // Disable form data saving when the cache is off
        if (!preferences.getBoolean("use_cache", true)) {
            webView.clearFormData()
            webView.settings?.saveFormData = false
        }

        if (preferences.getBoolean("clear_cookie_on_start", false)) {
            Log.i("Cookies", "onCreate: clear cookies")
            CookieManager.getInstance().removeAllCookies(null)
        }

        // Navigate to first URL
        loadUrl(getHomeUrl(preferences))

        // hides the system bars again on every layout change
        if (preferences.getBoolean("immersive_mode", false)) {
            // The listener object is not stored, so it stays for the window's lifetime and
            // hideSystemUI runs after each layout pass.
            getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        hideSystemUI()
                    }
                })
        }

        // The adapter is looked up only when nfc_enabled is on; reader mode itself is turned on in
        // onResume.
        if (preferences.getBoolean("nfc_enabled", false)) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(this)
            if (nfcAdapter?.isEnabled == false) {
                Toast.makeText(this, "NFC is not supported or disabled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Acts only on results with jsIntentInterface's request code and RESULT_OK; other results are
     * logged and dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        Log.i("JsIntentInterface", "handleActivityResult: requestCode=$requestCode (should be ${jsIntentInterface.requestCode}), resultCode=${resultCode}")

        if (requestCode == jsIntentInterface.requestCode && resultCode == RESULT_OK) {
            // The extras JSON is escaped and passed as a single-quoted string, so the page runs
            // callbackFn(requestCode, '<json text>') and must parse the text itself.
            val extras: JSONObject? = getExtrasJson(intent)
            val escapedExtras = StringEscapeUtils.escapeEcmaScript(extras.toString())
            jsIntentInterface.actionCallback!!.runJavascriptOnUiThread("${jsIntentInterface.callbackFn}($requestCode, '$escapedExtras');")
        }
    }

    /**
     * Undoes the navigation-bar hiding and the status-bar block before finishing, so the exit
     * actions, the PIN dialog and the unsupported-device dialog all restore them.
     */
    override fun finish() {
        deviceApi.setNavigationBarHide(false)
        setBlockStatusbar(this, false)
        super.finish()
    }

    /**
     * Mirrors onResume: the receiver registered there is unregistered here, and the device API and
     * NFC reader mode are released.
     */
    override fun onPause() {
        super.onPause()
        unregisterReceiver(networkChangeReceiver)
        deviceApi.deinitialize()
        this.nfcAdapter?.takeIf { it.isEnabled }?.disableReaderMode(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume because onPause deinitializes.
        deviceApi.initialize()
        deviceApi.setNavigationBarHide(true)

        // Hide the system bars again shortly after resuming
        android.os.Handler(Looper.getMainLooper()).postDelayed({ hideSystemUI() }, 100)

        webView.resumeTimers()
        webView.onResume()

        // A new receiver is built on each resume; on a connected change with lastErrorCode -1,
        // lastErrorUrl, if set, is loaded again through loadUrl.
        networkChangeReceiver = NetworkChangeReceiver { isConnected ->
            if (isConnected && lastErrorCode == -1) {
                lastErrorUrl?.let {
                    loadUrl(it)
                }
            }
        }

        val intentFilter = IntentFilter("android.net.wifi.WIFI_STATE_CHANGED")
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        ContextCompat.registerReceiver(
            this,
            networkChangeReceiver,
            intentFilter,
            ContextCompat.RECEIVER_EXPORTED
        )

        // With nfc_onsuccess_event empty, tags go to NfcTagReaderCallback. Otherwise the
        // preference names a page function, called with the tag id joined by "-" through asString
        // and the tech list joined by commas. Reader mode polls NFC-A only, without platform
        // sounds.
        nfcAdapter?.takeIf { it.isEnabled }?.apply {
            val nfcOnSuccess = preferences.getString("nfc_onsuccess_event", "")
            enableReaderMode(this@MainActivity, if (nfcOnSuccess.isNullOrEmpty()) NfcTagReaderCallback(this@MainActivity) else NfcAdapter.ReaderCallback {
                webView.runJavascriptOnUiThread("${nfcOnSuccess}('${it.id.asString("-")}','${it.techList.joinToString(",")}');")
            }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS, null)
        }

        if (preferences.getBoolean("immersive_mode", false)) {
            hideSystemUI()
        }
    }
}
