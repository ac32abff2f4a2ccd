/*
 * Main tabbed screen of a booking client for barber shops: onCreate sends users who are not signed
 * in to LoginActivity, then sets up bottom navigation, a custom action bar and a press-twice back
 * handler. If the launch intent carries a push notification, onCreate forwards its extras to
 * NotificationInfo and sets notificationHandled, which later stops handleDeepLink from opening a
 * shop. When online, a Firebase Realtime Database read for the user is passed through
 * SecurityRestrictionListener to handleSecurityResult, which either shows a blocking root dialog
 * or refreshes the ID token. checkZoneSelected either runs handleDeepLink, which falls back to
 * applyFastStart when there is no link, or asks the user for a zone.
 */
package com.lantarel.CitasClient.activitys

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.preference.PreferenceManager
import app.callbacks.BarberShopClickListener3
import app.callbacks.DialogClickHandler
import app.callbacks.FailureDispatchListener
import app.callbacks.MultiClickListener
import app.callbacks.StatusAppHandler
import app.callbacks.SignUpDataHandler
import app.callbacks.TaskCompleteHandler2
import app.callbacks.MilestoneTopicSubscriber
import app.callbacks.ZoneDialogClickHandler
import com.lantarel.CitasClient.R
import com.lantarel.CitasClient.activitys.buscador.BusinessSearchActivity
import com.lantarel.CitasClient.databinding.ActionBarBinding
import com.lantarel.CitasClient.databinding.ActivityBaseTabBarBinding
import com.lantarel.CitasClient.fragments.BusinessMapFragment
import com.lantarel.CitasClient.fragments.FavouritesFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.scottyab.rootbeer.RootBeer
import app.firebase.CanceledAppointmentsListener
import app.firebase.FirestoreUtil
import app.firebase.SecurityRestrictionListener
import app.booking.LogEntry
import profile.UserProfileManager
import settings.FastStartType
import app.appointments.openBarberShop
import app.appointments.showAlertDialog

class BaseTabBarActivity : AppCompatActivity(),
    BusinessMapFragment.MarkerListener,
    BusinessMapFragment.FragmentListener,
    FavouritesFragment.OnFragmentInteractionListener {

    @JvmField
    val TAG = "BaseTabBarActivity"
    /**
     * True for 2000 ms after a back press; a second press inside that window finishes the
     * activity.
     */
    private var exitPending = false
    /**
     * Set only in onCreate when a notification is forwarded; from then on, handleDeepLink opens
     * nothing.
     */
    private var notificationHandled = false
    @JvmField
    var mapFragment: BusinessMapFragment? = null
    /**
     * Assigned only after the login check in onCreate, so checkZoneSelected must not run before
     * then or after a redirect to login, or reading it throws.
     */
    lateinit var binding: ActivityBaseTabBarBinding

    @JvmField
    val zoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK
        ) {
            // A missing data Intent or a missing extra both count as false; the key is read
            // exactly as spelled here.
            val reloadZoneSelected = result.data?.getBooleanExtra("roloadZoneSelected", false) ?: false
            if (reloadZoneSelected) {
                mapFragment?.applyZoneCamera()
            }
            val emailVerificated = result.data?.getBooleanExtra("isEmailVerified", false) ?: false
            // After email verification, the user data is loaded again, since it may now be
            // available.
            if (emailVerificated) {
                loadUserData()
            }
        }
    }

    fun handleDeepLink() {
        // A handled notification takes priority over deep links and fast start.
        if (notificationHandled) {
            return
        }
        // Resolves a dynamic link from the launching intent; listeners bound to this activity are
        // dropped when it stops.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->

                if (pendingDynamicLinkData != null) {
                    val deepLink = pendingDynamicLinkData.link
                    val idParam = deepLink?.getQueryParameter("id")
                    if (idParam != null) {
                        Log.d(TAG, "deepLink:$deepLink")
                        // A deep link names only the shop, so no hairdresser is passed.
                        openBarberShop(idParam, null)
                    }
                } else {
                    applyFastStart()
                }
            }
            .addOnFailureListener(this, FailureDispatchListener(this, 0))
    }

    fun applyFastStart() {
        val prefs = getSharedPreferences("HAIRDRESSER_FAST_START", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        val settingNameVal = prefs.getString("KEY_FAST_START_TYPE", null)
        // Maps the stored name to an enum constant; a missing or unknown name gives null, which
        // takes the else branch.
        val fastStartType = FastStartType.values().firstOrNull { it.name == settingNameVal }

        // The first fast start type opens the barber shop even without a stored hairdresser
        if (fastStartType?.ordinal == 0) {
            // Here only the shop id is required: e.g. shop "abc" stored without a hairdresser uid
            // gives openBarberShop("abc", null).
            prefs.getString("barber_shop_id", null)?.let { barberId ->
                val huid = prefs.getString("hairdresser_uid", null)
                openBarberShop(barberId, huid)
            }
        } else {
            // All other types, including null, open a shop only when both the shop id and the
            // hairdresser uid are stored.
            val setting_barber_shop_id = prefs.getString("barber_shop_id", null)
            val setting_hairdresser_uid = prefs.getString("hairdresser_uid", null)
            if (setting_barber_shop_id != null && setting_hairdresser_uid != null) {
                openBarberShop(setting_barber_shop_id, setting_hairdresser_uid)
            }
        }
    }

    fun loadUserData() {
        // Deferred work handed to MilestoneTopicSubscriber along with the uid; the phone lookup
        // and the one-shot read of app/android/client run only when that handler invokes it.
        val onUserLoaded: () -> Unit = {
            FirebaseAuth.getInstance().currentUser?.uid?.let { uid ->
                FirestoreUtil.fetchVerifiedPhone(uid, SignUpDataHandler(uid))
            }
            FirebaseDatabase.getInstance()
                .getReference("app")
                .child("android")
                .child("client")
                .addListenerForSingleValueEvent(CanceledAppointmentsListener(StatusAppHandler(this)))
        }
        // With no signed-in user, nothing is fetched.
        FirebaseAuth.getInstance().currentUser?.uid?.let { userUID ->
            UserProfileManager.fetchUser(userUID, MilestoneTopicSubscriber(userUID, onUserLoaded))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        UserProfileManager.initialize(this)
        val userLogged = FirebaseAuth.getInstance().currentUser
        // No binding or navigation is set up on this path; return ends onCreate before any of it.
        if (userLogged == null) {
            // No hay usuario logeado. Lanzar actividad de inicio de sesión
            Log.d(TAG, "Usuario no logeado")
            val intent = Intent(this, LoginActivity()::class.java)
            startActivity(intent)
            finish()
            finish()
            return
        }

        binding = ActivityBaseTabBarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Allow vector drawables from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val navBar = binding.navView
        // Null keeps each tab icon's own colours instead of a single tint.
        navBar.itemIconTintList = null

        // These three tabs are top-level, so no Up arrow appears on them.
        val tabLevelDestinations = setOf(R.id.navigation_favourites, R.id.navigation_peluquerias, R.id.navigation_mis_citas)

        val navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main)
        val appBarConfiguration = AppBarConfiguration.Builder(tabLevelDestinations).build()
        // The NavController must exist in the inflated layout under this id, or findNavController
        // throws.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        NavigationUI.setupWithNavController(navBar, navController)

        // Profile and Instagram
        val actionBarBinding = ActionBarBinding.inflate(LayoutInflater.from(this))
        val instaIconView = actionBarBinding.instagramButton
        val profileImageView = actionBarBinding.profileButton
        val actionBarLayout = actionBarBinding.root
        // setDisplayOptions replaces the whole option set, so only the custom view is shown and
        // the title and home options are off.
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.elevation = 0F
        supportActionBar?.setCustomView(actionBarLayout)

        instaIconView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_instagram, theme))
        profileImageView.setOnClickListener(BarberShopClickListener3(this, 0))
        instaIconView.setOnClickListener(MultiClickListener(this, 0))

        // Back button: press twice to exit
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // finish() does not return, so the toast is still shown and the flag is set on the
                // exiting press.
                if (exitPending) finish()
                exitPending = true
                Toast.makeText(
                    applicationContext, "Pulse otra vez 🔙 para salir 🚪",
                    Toast.LENGTH_SHORT
                ).show()
                // Each press posts its own reset: presses at 0 s and 1.5 s exit, while a second
                // press at 2.5 s only shows the toast again.
                Handler(Looper.getMainLooper()).postDelayed({ exitPending = false }, 2000)
            }
        })

        // Handle push notification
        val pushNTitle = intent.getStringExtra("notification_title")
        val pushNBody = intent.getStringExtra("notification_body")
        val pushNFooter = intent.getStringExtra("notification_footer")
        val pushNBarberShopId = intent.getStringExtra("barber_shop_id")
        val pushNHairdresserUid = intent.getStringExtra("huid")
        val waitingListNotificationDate = intent.getStringExtra("waiting_list_notification_day")

        // A notification is forwarded only when the title or the body is non-empty; a footer or
        // shop id alone is ignored.
        if ((pushNTitle != null && !pushNTitle.isEmpty()) || (pushNBody != null && !pushNBody.isEmpty())) {
            // Intent to NotificationInfo
            val intent = Intent(this, NotificationInfo::class.java)
            pushNTitle?.let { intent.putExtra("notification_title", it) }
            pushNBody?.let { intent.putExtra("notification_body", it) }
            pushNFooter?.let { intent.putExtra("notification_footer", it) }
            pushNBarberShopId?.let { intent.putExtra("barber_shop_id", it) }
            pushNHairdresserUid?.let { intent.putExtra("huid", it) }
            waitingListNotificationDate?.let {
                intent.putExtra("waiting_list_notification_day", it)
            }
            startActivity(intent)
            notificationHandled = true
        }

        // Check network
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the capabilities are null and isConnected becomes false.
        val networkCapabilities = connectivityManager.activeNetwork?.let { activeNetwork ->
            connectivityManager.getNetworkCapabilities(activeNetwork)
        }
        val isConnected = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

        if (isConnected) {
            val userUid = userLogged.uid
            // A single read of the node under users_that_avoid_security_restriction for this uid;
            // its outcome reaches handleSecurityResult as a LogEntry.
            FirebaseDatabase.getInstance()
                .getReference("app")
                .child("android")
                .child("users_that_avoid_security_restriction")
                .child(userUid)
                .addListenerForSingleValueEvent(SecurityRestrictionListener(::handleSecurityResult))
        } else {
            // The dialog callback finishes the activity, so the app closes once it is dismissed.
            showAlertDialog(
                "🤖 No hay conexión a internet.",
                "*Revisa la conexión de internet y vuelva a abrir la aplicación.",
                "Ok",  null, false) { finish() }
        }
    }

    private fun handleSecurityResult(milestone: LogEntry) {
        Log.d(TAG, milestone.logText)
        // The root checks run only when the result is 5, because && short-circuits; any other
        // result goes straight to the token refresh.
        if (milestone.result == 5 && showIfRooted(this@BaseTabBarActivity)) {
            // Dispositivo rooteado: el diálogo bloquea la aplicación
        } else {
            val userLogged = FirebaseAuth.getInstance().currentUser
            // The user is checked again because sign-in state can change while the database read
            // is pending.
            if (userLogged==null) {
                // No hay usuario logeado. Lanzar actividad de inicio de sesión
                Log.d(TAG, "Usuario no logeado")
                val intent = Intent(this, LoginActivity()::class.java)
                startActivity(intent)
                finish()
                finish()
            } else {
                // Refresca el token del usuario logeado
                userLogged.getIdToken(true)
                    .addOnCompleteListener(TaskCompleteHandler2(0, userLogged, this) as OnCompleteListener<GetTokenResult>)
            }
        }
    }

    private fun showIfRooted(activity: BaseTabBarActivity): Boolean {
        // When no root indicator is found, no dialog is shown and the caller continues normally.
        if (!isRooted()) return false

        Log.d("Utils", "Dispositivo rooteado")

        val builder = AlertDialog.Builder(activity)
        builder.setTitle("🚨 Dispositivo rooteado")
        builder.setMessage("Por su seguridad no es posible ejecutar la aplicación.")
        // Not cancelable, so the back button and outside taps cannot dismiss the warning; only the
        // OK button can.
        builder.setCancelable(false)
        builder.setPositiveButton("OK", DialogClickHandler(activity, 8))
        builder.show()

        return true
    }

    private fun isRooted(): Boolean {
        val rootBeer = RootBeer(this)

        // The checks run in this order and stop at the first positive one.
        return rootBeer.detectRootManagementApps() ||
            rootBeer.detectPotentiallyDangerousApps() ||
            rootBeer.detectRootCloakingApps() ||
            rootBeer.detectTestKeys() ||
            rootBeer.checkSuExists() ||
            rootBeer.checkForRWPaths()
    }

    override fun onMarkerSelected(id: String) {
        // Map markers carry only a shop id, so no hairdresser is passed.
        openBarberShop(id, null)
    }

    override fun onFragmentAction() {
        val intent = Intent(this, BusinessSearchActivity::class.java)
        startActivity(intent)
    }

    companion object {
        const val ZERO = 0

        // Continues with the deep link when a zone is stored, otherwise asks the user for it
        @JvmStatic
        fun checkZoneSelected(activity: BaseTabBarActivity) {
            // Reads the default preferences, which are separate from the HAIRDRESSER_FAST_START
            // file used by applyFastStart.
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.binding.root.context)
            if (sharedPreferences.getString("zoneSelected", null) != null) {
                activity.handleDeepLink()
            } else {
                val mBuilder = AlertDialog.Builder(activity.binding.root.context)

                mBuilder.setTitle("🗺💈\n¿Donde vives?")
                mBuilder.setCancelable(false)
                mBuilder.setMessage(
                    "*Te abriremos el mapa según donde vivas para que puedas ver las barberías de tu zona\n" +
                        "*Podrás cambiar esta opción desde tu perfil"
                )

                // Each button has its own handler, so the choice is handled outside this class.
                mBuilder.setNegativeButton("España", DialogClickHandler(activity, 0))
                mBuilder.setPositiveButton("América Latina", ZoneDialogClickHandler(activity, 0))

                // A dialog is not shown on an activity that is finishing, since its window may
                // already be going away.
                if (!activity.isFinishing) mBuilder.show()
            }
        }
    }

}
