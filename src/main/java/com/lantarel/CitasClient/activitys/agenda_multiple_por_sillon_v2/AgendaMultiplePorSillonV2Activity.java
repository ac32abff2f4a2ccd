/*
 * Runs the booking screen for a salon that takes bookings per chair: the user picks services, then
 * a day on a month grid, then a free slot, and the booking goes through a restriction check and a
 * voucher check. onCreate reads the salon id and starts a restriction check. loadUserData sets up
 * the grids and month navigation and fetches the salon's common services. onServiceSelected and
 * onDayClick update the shared public fields, such as chairSelection, totalPrice, selectedDate and
 * dateFirebase. Both then call fetchAppointments, which reads the chair count and asks for free
 * slots. Many listener classes receive this activity and read or change those fields directly.
 */
package com.lantarel.CitasClient.activitys.agenda_multiple_por_sillon_v2;

import app.agenda.AppointmentBookingHandler;
import app.agenda.ChairCountListener;
import app.agenda.CommonServicesListener;
import app.agenda.AttendeeNameClickListener;
import app.agenda.FetchHairdressersCallback;
import app.agenda.NavigationClickListener;
import app.agenda.ReloadOrFinishHandler;
import app.agenda.RestrictionAlertHandler;
import app.agenda.StylistListHandler;


import app.appointments.AppHelpers;
import app.appointments.AppUtils;
import app.appointments.LoadingDialogView;
import app.appointments.RestrictionChecker;

import app.booking.AppConfig;
import app.booking.Appointment;
import app.booking.Barbershop;
import app.booking.BlockStatus;
import app.booking.DayCell;
import app.booking.ProfileName;
import app.booking.ResultLog;
import app.booking.ServicePackage;
import app.booking.User;
import app.booking.UserProfile2;


import com.google.firebase.database.FirebaseDatabase;

import databinding.AgendaBinding;
import app.ui.adapters.ServiceSelectListener;

import agenda2.AppointmentCellListener;
import agenda2.CalendarAdapter;
import agenda2.CalendarListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.calendar.ConstantesCalendario;
import app.firebase.FirebaseDatabaseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.prefs.UserSharedPreferences;

import app.schedule.AgendaBuilder;
import app.schedule.Day;
import app.schedule.ServiceCart;
import app.schedule.ServiceCartItem;
import app.schedule.ServiceItem;

public final class AgendaMultiplePorSillonV2Activity extends AppCompatActivity implements ServiceSelectListener, CalendarListener, AppointmentCellListener {

	public static final int DEFAULT_INDEX;

	public AgendaBinding binding;
	public User userProfile;
	public LoadingDialogView loadingDialogView;

	/**
	 * Zero-based month as returned by Calendar.MONTH; it indexes both daysInMonth and
	 * ConstantesCalendario.meses.
	 */
	public int currentMonth;
	public int currentYear;
	/**
	 * Number of days past today that buildCalendarDays still treats as bookable; with the default
	 * 0 only today falls in the window.
	 */
	public int maxDaysAhead;
	/**
	 * Weekday name of the chosen day from AppUtils.weekdayName; getSelectedDateKey lowercases it
	 * before it is used as a lookup key.
	 */
	public String selectedDateKey;
	public Date selectedDate;
	/**
	 * Chosen day formatted by AppUtils.formatDate(..., 1) and used as a database child key; it
	 * stays null until a day is clicked, and fetchAppointments, onFreeAppointmentClick and the
	 * booking callback stop with a log line while it is null.
	 */
	public String dateFirebase;

	/**
	 * Entries whose username values showSelectedSummary joins into the title text; loadUserData
	 * clears this list before refetching.
	 */
	public ArrayList<UserProfile2> services;
	/**
	 * Packages that are currently toggled on; onServiceSelected uses membership here to decide
	 * between adding and removing.
	 */
	public ArrayList<ServicePackage> selectedServices;
	public ArrayList<ServicePackage> chairServices;
	/**
	 * Holds the durations of the selected packages; its item count gates fetching, its items go to
	 * the slot query, and buildCalendarDays checks each item's closed days.
	 */
	public ServiceCart chairSelection;
	/**
	 * Its days list is searched by hairdresser uid, and the first match is the Day used for
	 * booking.
	 */
	public AgendaBuilder appointmentStore;

	/**
	 * Running sum of the selected package prices, changed by exactly one price on each toggle.
	 */
	public double totalPrice;
	/**
	 * Starts at 1 and is replaced by the chair count that fetchAppointments resolves.
	 */
	public int chairCount;

	/**
	 * buildCalendarDays compares these Date lists with exact Date equality, so an entry only
	 * matches a cell whose parsed date is identical.
	 */
	public ArrayList<Date> disabledDates;
	public ArrayList<Date> blockedDates;
	public ArrayList<String> pendingDayKeys;
	/**
	 * Weekday names that mark every matching day of the month as blocked, whatever the date.
	 */
	public ArrayList<String> blockedDayKeys;
	public String placeholder;
	public ArrayList<Appointment> pendingAppointments;
	/**
	 * Day counts for each month of currentYear; it is recomputed only when the year changes.
	 */
	public ArrayList<Integer> daysInMonth;

	public String monthName;

	/**
	 * Last booking dialog shown; onDayClick dismisses it so that a stale slot cannot be confirmed
	 * for a new day.
	 */
	public AlertDialog dialog;
	/**
	 * Salon data; fetchAppointments does nothing while it is null, and it supplies the currency
	 * symbol and the default chair count.
	 */
	public Barbershop barberInfo;

	public boolean dateChosen;
	/**
	 * Set to 1 by a valid day click, which fetchAppointments requires, and to 3 when an
	 * unavailable or out-of-range day is tapped.
	 */
	public int selectionState;
	public int pendingIndex;
	/**
	 * Salon id taken from the "idPeluqueria" intent extra; a null or empty value stops onCreate
	 * from loading anything.
	 */
	public String salonId;

	public final String logTag;
	public final ActivityResultLauncher<Intent> appointmentLauncher;
	public final ActivityResultLauncher<String> notificationPermissionLauncher;

	static {
		DEFAULT_INDEX = 0;
	}


	/**
	 * Both result launchers are registered here because AndroidX requires
	 * registerForActivityResult to be called before the activity is started.
	 */
	public AgendaMultiplePorSillonV2Activity() {

		super();
		logTag = "AgendaMultiplePorSillonV2Activity";

		ActivityResultContracts.StartActivityForResult agendaContract = new ActivityResultContracts.StartActivityForResult();
		appointmentLauncher = registerForActivityResult(agendaContract, new ActivityResultCallback<ActivityResult>() {
			@Override
			public final void onActivityResult(ActivityResult result) {
				// Only RESULT_OK counts. User data is reloaded only when the returned intent
				// carries the extra set to true; a missing intent or a missing extra counts as
				// false.
				if (result.getResultCode() == Activity.RESULT_OK) {
					boolean shouldFetchUserData;
					Boolean extra;
					Intent data = result.getData();

					if (data != null) {
						extra = data.getBooleanExtra("MultipleAppointmentActivity_fetchUserData", false);
					} else {
						extra = null;
					}

					if (extra != null) {
						shouldFetchUserData = extra;
					} else {
						shouldFetchUserData = false;
					}

					if ( shouldFetchUserData ) {
						loadUserData(AgendaMultiplePorSillonV2Activity.this);
					}
				}
			}
		});

		ActivityResultContracts.RequestPermission permissionContract = new ActivityResultContracts.RequestPermission();
		notificationPermissionLauncher = registerForActivityResult(permissionContract, new ActivityResultCallback<Boolean>() {
			@Override
			public final void onActivityResult(Boolean o) {
				// Granting the permission hides the notification banner. Denying it shows a dialog
				// whose confirm action is handled by AgendaMultipleSillonV2OpenSettings.
				boolean permissionGranted = o;
				AgendaMultiplePorSillonV2Activity activity = AgendaMultiplePorSillonV2Activity.this;
				if (permissionGranted) {
					activity.binding.activarNotificacionesView.setVisibility(View.GONE);
				} else {
					AppUtils.showAlertDialog(activity, "Las notificaciones están desactivadas.",
							"¿Quieres abrir los ajustes para activarlas?",
							"OK", "Cancelar", null, new AgendaMultipleSillonV2OpenSettings(activity) );
				}
			}
		});

		services = new ArrayList<>();
		selectedServices = new ArrayList<>();
		chairServices = new ArrayList<>();
		chairSelection = new ServiceCart();
		appointmentStore = new AgendaBuilder();
		// One chair is assumed until fetchAppointments reads the real count.
		chairCount = 1;
		disabledDates = new ArrayList<>();
		blockedDates = new ArrayList<>();
		pendingDayKeys = new ArrayList<>();
		blockedDayKeys = new ArrayList<>();
		placeholder = "";
		pendingAppointments = new ArrayList<>();

		monthName = "";
		daysInMonth = new ArrayList<>();
		selectedServices = new ArrayList<>();
	}

	@Override
	public final void onOwnAppointmentClick(Appointment appointment) {
		Object[] args = new Object[0];
		String title = App.instance.getString(R.string.AGENDA_CITA_TUYA, Arrays.copyOf(args, args.length));

		args = new Object[0];
		String message = App.instance.getString(R.string.AGENDA_CITA_TUYA_CNACELAR, Arrays.copyOf(args, args.length));

		AppUtils.showAlertDialog(this, title, message, "Ok", null, Boolean.TRUE, new Function1<Object, Unit>() {
			@Override
			public final Unit invoke(Object value) {
				((Number) value).intValue();
				return Unit.INSTANCE;
			}
		});
	}

	@Override
	public final void onFreeAppointmentClick(Appointment appointment) {
		ArrayList<Day> filteredDays = new ArrayList<>();
		for (Day agenda : appointmentStore.days) {
			if (Objects.equals(agenda.hairdresser.uid, appointment.barberUid)) {
				filteredDays.add(agenda);
			}
		}
		Day day = filteredDays.isEmpty() ? null : filteredDays.get(0);
		if (day == null) {
			Toast toast = Toast.makeText(this, "Error, por favor contacta por Instagram con @soporte_citas o por correo a soporte@citas.example gracias \ud83d\ude0a", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}
		FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
		if (firebaseUser != null) {
			String uid = firebaseUser.getUid();
			if (uid != null) {
				String _dateFirebase = dateFirebase;
				if (_dateFirebase == null) {
					Log.d(logTag, "❌ Error al obtener self.dateFirebase");
				} else {
					int epr1 = day.countAppointmentsFor(uid);

					String firstName = day.hairdresser.username;
					Date date = AppUtils.parseDate(_dateFirebase, 1);
					String es_ES = "es-Es";
					Locale locale = Locale.forLanguageTag(es_ES);
					String locale2 = AppUtils.formatFullDate(date, locale);
					// Singular for 0 or 1 existing appointments, plural otherwise; for example, a
					// count of 2 produces "citas".
					String num = "cita";
					if (epr1 >= 0 && epr1 < 2) {
					} else {
						num = "citas";
					}

					if (epr1 == 0) {
						String msg = "\ud83d\udc87\ud83c\udffb\u200d\u2642\ufe0f " + firstName + "\n"
								+ "\ud83d\uddd3 " + locale2 + "\n"
								+ "\u231a\ufe0f " + appointment.startTime;
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("");
						builder.setMessage(msg);
						builder.setNegativeButton("Cancelar", (dialogInterface, which) -> { });
						builder.setPositiveButton("Reservar", (dialogInterface, which) -> validateAndBook(appointment, null));
						dialog = builder.create();
						dialog.show();
					} else {
						String str = "\ud83d\udc87\ud83c\udffb\u200d\u2642\ufe0f\ufe0f " + firstName
								+ "\n"
								+ "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f\ufe0f Ya tienes "
								+ epr1 + " " + num + " par el \n"
								+ "\ud83d\uddd3" + locale2 + "\n"
								+ "\u00bfQuieres reservar una más a las \u231a\ufe0f" + appointment.startTime +
								" h para otra persona usando tu perfil?";

						// Input for the companion's name, with words capitalized;
						// AttendeeNameClickListener reads it when Reservar is tapped.
						EditText nameInput = new EditText(this);
						nameInput.setHint("Nombre del acompañante");
						nameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("");
						builder.setMessage(str);
						builder.setView(nameInput);
						builder.setCancelable(false);
						builder.setNegativeButton("Cancelar", (dialogInterface, which) -> { });
						// The positive button gets no handler here, and its real listener is
						// attached on show. AlertDialog buttons exist only after the dialog is
						// shown, and a listener set directly on the button stops the tap from
						// dismissing the dialog automatically.
						builder.setPositiveButton("Reservar", null);
						AlertDialog createdDialog = builder.create();
						dialog = createdDialog;
						createdDialog.setOnShowListener(shown ->
								createdDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
										new AttendeeNameClickListener(nameInput, AgendaMultiplePorSillonV2Activity.this, appointment, createdDialog)));
						createdDialog.show();
					}
				}
			}
		}
	}

	/**
	 * Books a slot only after a fresh restriction check. It needs salonId and a signed-in user
	 * with both a uid and an email; if any is missing it returns without feedback. profileName is
	 * null when the user books for themselves.
	 */
	public final void validateAndBook(Appointment appointment, ProfileName profileName) {
		String salonId = this.salonId;
		if (salonId == null) {
			return;
		}
		FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
		if (firebaseUser != null) {
			String uid = firebaseUser.getUid();
			if (uid != null) {
				FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
				if (currentUser == null) {
					return;
				}
				String userEmail = currentUser.getEmail();
				if (userEmail == null) {
					return;
				}

				// Receives the restriction result. Only a BlockStatus payload acts; any other
				// payload leaves the screen unchanged.
				final class VerificationCallback implements Function1<Object, Unit> {

					@Override
					public final Unit invoke(Object o) {
						ResultLog milestone = (ResultLog) o;
						BlockStatus blockStatus;
						Object data = milestone.data;
						if (data instanceof BlockStatus) {
							blockStatus = (BlockStatus) data;
						} else {
							blockStatus = null;
						}

						if (blockStatus != null) {
							AgendaMultiplePorSillonV2Activity activity = AgendaMultiplePorSillonV2Activity.this;
							Appointment _appointment = appointment;
							ProfileName _profileName = profileName;

							// When the user is not blocked, the loading view is shown and the
							// voucher check starts. AppointmentBookingHandler receives the chosen
							// Day, the slot, the date key and the companion profile.
							if (!blockStatus.blocked) {
								FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
								if (user != null) {
									String userUid = user.getUid();
									if (userUid != null) {
										String _dateFirebase = activity.dateFirebase;
										if (_dateFirebase == null) {
											Log.d(activity.logTag, "❌ Error al obtener self.dateFirebase");
										} else {
											ArrayList<Day> filteredDays = new ArrayList<>();
											for (Day agenda : activity.appointmentStore.days) {
												if (Objects.equals(agenda.hairdresser.uid, _appointment.barberUid)) {
													filteredDays.add(agenda);
												}
											}
											Day day = filteredDays.isEmpty() ? null : filteredDays.get(0);
											activity.getLoadingDialogView().show();
											// The salon id is passed in two argument positions,
											// and the weekday key comes from getSelectedDateKey.
											FirebaseDatabaseUtil.checkVoucherAvailability(String.valueOf(activity.salonId), day.hairdresser.uid,
													String.valueOf(activity.salonId), null, _dateFirebase, activity.getSelectedDateKey(),
													new AppointmentBookingHandler(activity, day, _appointment, _dateFirebase, _profileName, userUid));
										}
									}
								}
							} else {
								// When the user is blocked, a dialog that cannot be cancelled is
								// shown, and its only button closes the activity.
								Object[] formatArgs = new Object[0];
								App _this = App.instance;
								String title = _this.getString(R.string.RESTRIC_1, Arrays.copyOf(formatArgs, formatArgs.length));

								formatArgs = new Object[0];
								Context context = App.instance;
								String message = context.getString(R.string.RESTRIC_2, Arrays.copyOf(formatArgs, formatArgs.length));

								AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
								alertBuilder.setTitle(title);
								alertBuilder.setMessage(message);
								alertBuilder.setCancelable(false);
								alertBuilder.setPositiveButton("OK", (dialogInterface, which) -> activity.finish());
								alertBuilder.show();
							}
						}
						return Unit.INSTANCE;
					}
				}

				RestrictionChecker.checkRestrictions(salonId, uid, userEmail, new VerificationCallback());
			}
		}
	}

	@Override
	public final void onServiceSelected(ServicePackage packageInfo) {
		if (selectedServices.contains(packageInfo)) {
			chairSelection.remove(packageInfo.durations);
			totalPrice -= packageInfo.price;
			selectedServices.remove(packageInfo);

			if (chairSelection.count() > 0) {
				dateChosen = false;
				// fetchAppointments returns early unless a valid day is chosen (selectionState 1),
				// so changing services before picking a day only updates the price.
				fetchAppointments();
			} else {
				binding.serviceSummaryView.setVisibility(View.GONE);
				binding.citasView.setVisibility(View.GONE);

				selectedDate = null;
				buildCalendarDays();
			}
		} else {
			chairSelection.add(packageInfo.durations);
			totalPrice += packageInfo.price;
			selectedServices.add(packageInfo);

			if (chairSelection.count() > 0) {
				binding.serviceSummaryView.setVisibility(View.GONE);
				dateChosen = false;

				// The summary ends up visible whenever at least one service is selected.
				binding.serviceSummaryView.setVisibility(View.VISIBLE);
				dateChosen = false;

				fetchAppointments();
			}
		}

		// Defaults to the euro sign unless the salon's properties supply a currency symbol.
		String currency = "€";
		Barbershop shop = barberInfo;
		if (shop != null) {
			AppConfig props = shop.properties;
			if (props != null) {
				String value = props.currencySymbol;
				if (value != null) {
					currency = value;
				}
			}
		}

		TextView label = binding.presupuestoServiciosTextView;
		Object[] formatArgs = new Object[0];
		Context context = App.instance;
		String prefix = context.getString(R.string.AGENDA_TOTAL_SIN_CERO, Arrays.copyOf(formatArgs, formatArgs.length));
		// The label is the localized prefix, the total rounded to two decimals and formatted, then
		// the currency, separated by spaces.
		String formattedPrice = AppUtils.formatDecimal(AppUtils.roundToTwoDecimals(totalPrice));
		label.setText(prefix + ' ' + formattedPrice + ' ' + currency);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AgendaBinding _binding = AgendaBinding.inflate(getLayoutInflater());
		binding = _binding;
		setContentView(binding.getRoot());
		Bundle extras = getIntent().getExtras();
		salonId = extras != null ? extras.getString("idPeluqueria") : null;

		if (getSupportActionBar() != null) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setHomeButtonEnabled(true);
			}

			ActionBar actionBar2 = getSupportActionBar();
			if (actionBar2 != null) {
				actionBar2.setTitle("");
			}
		}
		loadingDialogView = new LoadingDialogView(this);

		String salonId = this.salonId;
		if (salonId == null || salonId.length() == 0) {
			binding.containerLinearLayout.setVisibility(View.GONE);
			Toast toast = Toast.makeText(this, "Error, por favor contacta por Instagram con @soporte_citas o por correo a soporte@citas.example gracias \ud83d\ude0a", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			int sdkVersion = Build.VERSION.SDK_INT;
			if (sdkVersion >= 33) {  // API 33
				// From API 33 posting notifications needs a runtime permission, so the banner
				// shows when that permission is not granted.
				if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
					binding.activarNotificacionesView.setVisibility(View.VISIBLE);
				}
			} else {
				// Para versiones anteriores, verificar si las notificaciones están habilitadas
				NotificationManagerCompat settings = NotificationManagerCompat.from(this);
				boolean notificationsEnabled = AppHelpers.areNotificationsActive(settings);

				if (!notificationsEnabled) {
					binding.activarNotificacionesView.setVisibility(View.VISIBLE);
				}
			}

			// The banner button gets NavigationClickListener with mode 1; the back arrow uses mode
			// 0.
			binding.activarNotificacionesButton.setOnClickListener(new NavigationClickListener(this, 1));

			String salonIdRef = this.salonId;
			if (salonIdRef != null) {
				FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
				if (firebaseUser != null) {
					String uid = firebaseUser.getUid();
					if (uid != null) {
						FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
						if (currentUser != null) {
							String userEmail = currentUser.getEmail();
							if (userEmail != null) {
								RestrictionChecker.checkRestrictions(salonIdRef, uid, userEmail, new RestrictionAlertHandler(this));
							}
						}
					}
				}
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Verificar si las notificaciones están activas (para todas las versiones)
		NotificationManagerCompat settings = NotificationManagerCompat.from(this);
		boolean notificationsEnabled = AppHelpers.areNotificationsActive(settings);

		// This only hides the banner, for example after the user enables notifications in
		// settings; showing it is left to onCreate.
		if (notificationsEnabled) {
			binding.activarNotificacionesView.setVisibility(View.GONE);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns the number of leading blank cells for a Monday-first grid: Monday gives 0 and Sunday
	 * gives 6. For example, a month starting on a Wednesday gives 2. Locale.ENGLISH keeps the day
	 * names matching the English cases whatever the device language; any unmatched name falls
	 * through to 10.
	 */
	public final int getFirstWeekdayOffset(int year, int month) {
		Date date = AppUtils.parseDate(year + "-" + (month + 1) + "-01", 1);
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
		String dayName = sdf.format(date);
		if (dayName != null) {
			switch (dayName) {
				case "Monday":
					return 0;
				case "Tuesday":
					return 1;
				case "Wednesday":
					return 2;
				case "Thursday":
					return 3;
				case "Friday":
					return 4;
				case "Saturday":
					return 5;
				case "Sunday":
					return 6;
			}
		}
		return 10;
	}

	/**
	 * Loads free slots for the chosen day. It first clears pending appointments and needs
	 * barberInfo, salonId, selectionState 1, a dateFirebase and at least one selected service. If
	 * selectionState is not 1 it hides the loading view. It then reads the day's number_chairs
	 * once and passes the count to the slot query.
	 */
	public final void fetchAppointments() {
		this.pendingAppointments.clear();

		Barbershop _barberInfo = barberInfo;
		if (_barberInfo == null) {
			return;
		}
		String salonId = this.salonId;
		if (salonId == null) {
			return;
		}

		if (selectionState != 1) {
			getLoadingDialogView().hide();
			return;
		}

		String dateFirebase = this.dateFirebase;
		if (dateFirebase == null) {
			Log.d(logTag, "❌ Error al obtener self.dateFirebase");
			return;
		}

		if (selectedServices.isEmpty()) {
			Toast toast = Toast.makeText(this,
					"\uD83D\uDE4B\uD83C\uDFFB\u200D\u2642\uFE0F Selecciona al menos un servicio",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		// The cart items are captured before the asynchronous read, so the query uses the
		// selection that existed when the fetch started.
		ArrayList<ServiceItem> choices = chairSelection.getItems();
		getLoadingDialogView().show();

		Function1<Object, Unit> onChairCount = new Function1<Object, Unit>() {
			@Override
			public final Unit invoke(Object param) {
				ResultLog fetchNumberOfChairsMilestoneO = (ResultLog) param;

				Object data = fetchNumberOfChairsMilestoneO.data;
				Integer chairsFromDatabase;
				if (data instanceof Integer) {
					chairsFromDatabase = (Integer) data;
				} else {
					chairsFromDatabase = null;
				}
				// A stored Integer wins; any other value, including a missing node, falls back to
				// the salon's defaultNumberChairs.
				int chairsValue = chairsFromDatabase != null ? chairsFromDatabase.intValue()
						: _barberInfo.multipleAppointmentBookByChair.properties.defaultNumberChairs;
				AgendaMultiplePorSillonV2Activity activity = AgendaMultiplePorSillonV2Activity.this;
				activity.chairCount = chairsValue;
				showSelectedSummary(activity, activity.services, chairsValue);

				// The slot results go to AgendaMultipleSillonV2ResultHandler together with the
				// resolved chair count.
				AgendaMultipleSharedState.fetchCitasDisponibles(
						choices,
						String.valueOf(activity.salonId),
						dateFirebase,
						activity.getSelectedDateKey(),
						new AgendaMultipleSillonV2ResultHandler(activity),
						chairsValue);
				return Unit.INSTANCE;
			}
		};

		FirebaseDatabase.getInstance().getReference("multiple_appointment_book_by_chair").
				child(salonId).child("days").child(dateFirebase).child("number_chairs").
				addListenerForSingleValueEvent(new ChairCountListener(onChairCount));
	}

	@Override
	public final void onWeekChanged() {
		buildCalendarDays();
	}

	@Override
	public final void onDayClick(Date date, boolean hasAppointments) {
	    AlertDialog dialogRef = dialog;
	    if (dialogRef != null) {
	        dialogRef.dismiss();
	    }

	    dialog = null;
	    selectionState = 1;
	    selectedDate = date;
	    binding.citasView.setVisibility(View.VISIBLE);
	    Date calendar = selectedDate;
	    if (calendar != null) {
	        String es_ES = "es-Es";
	        Locale locale = Locale.forLanguageTag(es_ES);
	        String longDate = String.valueOf(AppUtils.formatFullDate(calendar, locale));

	        binding.diaSeleccionadoTextView.setText(longDate);
	        selectedDateKey = AppUtils.weekdayName(calendar);
	        dateFirebase = AppUtils.formatDate(calendar, 1);

	        AppUtils.formatDate(calendar, 1);
	        dateChosen = true;

	        fetchAppointments();
	    }
	}



	@Override
	public final void onDateChanged(Date date) {
		selectionState = 3;
		selectedDate = date;
		Toast toast = Toast.makeText(this, "⚠️ Día no disponible \uD83D\uDD12", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	    binding.citasView.setVisibility(View.GONE);
	}


	@Override
	public final void onPreviousDate(Date date) {
		selectionState = 3;
		selectedDate = date;
		String msg = "⚠️ Solo puedes coger cita desde hoy hasta " + maxDaysAhead + " días en adelante";
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public final void updateMonthHeader(int year, String month) {
	    binding.mesTextView.setText(month + " " + year);
	}

	@Override
	public final void showMessage(String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public final LoadingDialogView getLoadingDialogView() {
		return loadingDialogView;
	}

	/**
	 * Returns the chosen weekday key lowercased with Locale.ROOT, so the result does not depend on
	 * the device locale. Without a chosen day it falls back to today's weekday name exactly as
	 * AppUtils.weekdayName returns it.
	 */
	public final String getSelectedDateKey() {
	    String key =  selectedDateKey;
	    if ( key != null) {
	        return String.valueOf(key).toLowerCase(Locale.ROOT);
	    }
	    return AppUtils.weekdayName(new Date());
	}

	/**
	 * Reloads the stored user and rebuilds the screen. A missing user only hides the loading view.
	 * Missing personal fields trigger a dialog handled by ReloadOrFinishHandler. Otherwise it
	 * resets the date to the current month and wires the grids, with 3 columns for services and
	 * slots and 7 for the weekdays. It also sets up month navigation and starts the service fetch.
	 */
	public static final void loadUserData(AgendaMultiplePorSillonV2Activity parent) {

		parent.getLoadingDialogView().show();

		User userO = UserSharedPreferences.getUser();

		if (userO == null) {
			parent.getLoadingDialogView().hide();
			return;
		}

		// The missing-fields message doubles as the emptiness test: any non-empty text means the
		// profile is incomplete.
		if (userO.missingFieldsMessage().length() != 0) {
			parent.getLoadingDialogView().hide();

			String title = "⚠️ No puedes realizar esta acción. Los siguientes datos personales están vacíos: "
					+ userO.missingFieldsMessage() + ".\nA continuación podrás completar los datos requeridos.";
			String message = title
					+ "\nSi tienes algún problema por favor contacta por Instagram con @soporte_citas o por correo a soporte@citas.example gracias \uD83D\uDE0A\uFE0F";

			AppUtils.showAlertDialog(
				parent, "", message,
				"\uD83D\uDC49\uD83C\uDFFC Completar ¡Aquí!",
				"Atrás",
				Boolean.FALSE,
				new ReloadOrFinishHandler(parent));
		} else {
			parent.userProfile = userO;

			Calendar calendar = Calendar.getInstance();
			calendar.get(Calendar.DAY_OF_MONTH);
			calendar.get(Calendar.DAY_OF_WEEK);
			parent.currentMonth = calendar.get(Calendar.MONTH);
			parent.currentYear = calendar.get(Calendar.YEAR);

			parent.daysInMonth = ConstantesCalendario.Companion.daysPerMonth(parent.currentYear);

			String monthName = ConstantesCalendario.meses.get(parent.currentMonth);
			parent.monthName = monthName;

			int year = parent.currentYear;
			parent.updateMonthHeader(year, monthName);

			parent.binding.recyclerViewServicios.setLayoutManager(new GridLayoutManager(parent, 3));
			parent.binding.recyclerViewCalendar.setLayoutManager(new GridLayoutManager(parent, 7));
			parent.binding.recyclerViewCitas.setLayoutManager(new GridLayoutManager(parent, 3));

			parent.binding.backButton.setOnClickListener(new NavigationClickListener(parent, 0));
			parent.binding.nextButton.setOnClickListener(it -> {
				// The tapped arrow fades to 0.2 alpha and, after a 150 ms delay, returns to full
				// alpha over 500 ms.
				it.setAlpha(0.2F);
				android.view.ViewPropertyAnimator animator = it.animate();
				animator.setDuration(500L).alpha(1.0F);
				animator.setStartDelay(150L);
				animator.start();
				// December wraps to January of the next year; only then the day table changes.
				if (StringsKt.contains("Diciembre", parent.monthName, false)) {
					++parent.currentYear;
					parent.currentMonth = 0;
					parent.monthName = ConstantesCalendario.meses.get(0);
					parent.updateMonthHeader(parent.currentYear, parent.monthName);
					parent.daysInMonth = ConstantesCalendario.Companion.daysPerMonth(parent.currentYear);
				} else {
					// Any month other than December just moves the index forward; for example,
					// month 4 becomes 5, and daysInMonth stays as it is because the year is
					// unchanged.
					parent.currentMonth = parent.currentMonth + 1;
					parent.monthName = ConstantesCalendario.meses.get(parent.currentMonth);
					parent.updateMonthHeader(parent.currentYear, parent.monthName);
				}
				parent.buildCalendarDays();
			});
			parent.services.clear();
			parent.chairServices.clear();

			String barberUid = String.valueOf(parent.salonId);

			StylistListHandler stylistListHandler = new StylistListHandler(parent);
			// These Ref.ObjectRef holders give the callback chain mutable lists it can share.
			// CommonServicesListener reads common_services once and hands off to
			// FetchHairdressersCallback, which reports to StylistListHandler.
			Ref.ObjectRef hairdressers = new Ref.ObjectRef();
			hairdressers.element = new ArrayList<>();
			Ref.ObjectRef appointments = new Ref.ObjectRef();
			appointments.element = new ArrayList<>();
			Ref.ObjectRef servicesId = new Ref.ObjectRef();
			servicesId.element = new ArrayList<>();
			FetchHairdressersCallback fetchHairdressers = new FetchHairdressersCallback(
				stylistListHandler,
				hairdressers,
				barberUid,
				servicesId,
				appointments);
			Ref.ObjectRef services = new Ref.ObjectRef();
			services.element = new ArrayList<>();

			FirebaseDatabase.getInstance().getReference("hairdressing-salons").
			child(barberUid).child("multiple_appointment_book_by_chair").
			child("common_services").
			addListenerForSingleValueEvent(new CommonServicesListener(fetchHairdressers, services));
		}
	}

	/**
	 * Writes the title as each entry's username on its own line, then the localized label and the
	 * chair count. For example, entries "A" and "B" with 3 chairs give "A\nB\n<label>: 3";
	 * trimming removes the last newline before the label line is added.
	 */
	public static final void showSelectedSummary(AgendaMultiplePorSillonV2Activity view, ArrayList<UserProfile2> serviceIds, int chairs) {

		String joined = "";
		Iterator<UserProfile2> iterator = serviceIds.iterator();
		while (iterator.hasNext()) {
			UserProfile2 serviceId = iterator.next();
			joined = joined + serviceId.username + '\n';
		}

		TextView multipleBooking = view.binding.titleViewTextView;
		String summary = StringsKt.trim(joined).toString() + "\n" + view.getString(R.string.MABBCA_0002) + ": " + chairs;
		multipleBooking.setText(summary);
	}

	/**
	 * Rebuilds the month grid as leading blank cells followed by one cell per day. Example: an
	 * offset of 2 in a 30-day month gives 32 cells, and cell 3 shows day 1. The adapter is
	 * replaced once the last cell is added.
	 */
	public final void buildCalendarDays() {
		String monthName = this.monthName;
		updateMonthHeader(currentYear, monthName);
		int daysCount = ((Number) daysInMonth.get(currentMonth)).intValue();
		int totalCells = getFirstWeekdayOffset(currentYear, currentMonth) + daysCount;
		int weekOffsetRaw = getFirstWeekdayOffset(currentYear, currentMonth);
		ArrayList<DayCell> dayCells = new ArrayList<>();

		if (1 <= totalCells) {
			int dayIndex = 1;

			while (true) {
				DayCell calendarCell;
				if (dayIndex > getFirstWeekdayOffset(currentYear, currentMonth)) {
					int dayNumber = dayIndex - weekOffsetRaw;
					int monthNumber = currentMonth + 1;

					// The month is converted to one-based, then reformatted and parsed, so this
					// parsed Date is what the list and selection comparisons use.
					String rawDateString = currentYear + "-" + monthNumber + "-" + dayNumber;
					String raw = AppUtils.reformatDate(rawDateString, 1);
					Date parsed = AppUtils.parseDate(raw, 1);
					String dateLabel = String.valueOf(dayNumber);
					Date todayNormalized = AppUtils.normalizeDate(new Date(), 1);
					Date maxAllowed = AppUtils.normalizeDate(new Date(), 1);
					// The window is today, normalized, through maxAllowed, which is today moved by
					// maxDaysAhead via AppUtils.addToDateField; days outside it get status 8 and
					// are never marked as today.
					AppUtils.addToDateField(maxAllowed, 5, maxDaysAhead);
					boolean isInSelectedRange = Objects.equals(parsed, selectedDate);
					if (AppUtils.isBetween(parsed, todayNormalized, maxAllowed)) {
						boolean isToday = Objects.equals(todayNormalized, parsed);
						String weekdayName = AppUtils.weekdayName(parsed);

						// Status order: dates in disabledDates get 6, then a blocked weekday or a
						// date in blockedDates gives 3. Next comes the per-chair check, which
						// gives 7 or 1.
						if (!disabledDates.contains(parsed)) {
							if (blockedDayKeys.contains(weekdayName)) {
								calendarCell = new DayCell(parsed, dateLabel, isToday, isInSelectedRange, false, 3);
							} else if (!blockedDates.contains(parsed)) {
								ServiceCart selection = chairSelection;
								String weekdayName2 = AppUtils.weekdayName(parsed);
								int blockedCount = 0;

								// A day is fully closed when every chair has it blocked by date or by weekday
								for (ServiceCartItem agendaItem : selection.items) {
									if (agendaItem.properties.closedDayStrings().contains(AppUtils.formatDate(parsed, 1))
											|| agendaItem.properties.personalSchedule.getDayNames().contains(weekdayName2)) {
										blockedCount++;
									}
								}

								// Status 7 applies only when the blocked count equals the number
								// of chair items. An empty cart also satisfies this (0 equals 0),
								// so with no services selected every open day in range gets 7.
								if (blockedCount == selection.items.size()) {
									calendarCell = new DayCell(parsed, dateLabel, isToday, isInSelectedRange, false, 7);
								} else {
									calendarCell = new DayCell(parsed, dateLabel, isToday, isInSelectedRange, false, 1);
								}
							} else {
								calendarCell = new DayCell(parsed, dateLabel, isToday, isInSelectedRange, false, 3);
							}
						} else {
							calendarCell = new DayCell(parsed, dateLabel, isToday, isInSelectedRange, false, 6);
						}
					} else {
						calendarCell = new DayCell(parsed, dateLabel, false, isInSelectedRange, false, 8);
					}
				} else {
					// Leading blank cells carry status 5, no label and the current time as a
					// placeholder date.
					Date emptyDate = new Date();
					calendarCell = new DayCell(emptyDate, null, false, false, false, 5);
				}

				dayCells.add(calendarCell);
				if (dayIndex == totalCells) {
					binding.recyclerViewCalendar.setAdapter(new CalendarAdapter(dayCells, this));
					return;
				}
				dayIndex++;
			}
		}
	}
}
