/*
 * Dispatches a single View click to one of six screen actions chosen by branch, with owner and
 * payload holding the objects that action works on. Each case casts owner and payload to the types
 * it expects and null-checks them. It then fades the clicked view from 20% opacity back to full
 * and acts at once, without waiting for the fade. Most cases forward to an adapter's listener,
 * finish the picker with a result, or open a business through AppUtils. The sign-up case reads the
 * form, stops at the first failing check, and only then starts the e-mail blacklist lookup that
 * leads to registration.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;
import android.widget.Toast;

import agenda2.CalendarAdapter;
import app.bonos.AppointmentsAdapter;
import app.booking.Barbershop;
import app.booking.BookingContext;
import app.booking.CountryCode;
import app.booking.DayCell;
import app.business.BusinessEntry;
import businesssearch.BarberShopAdapter;
import app.appointments.AppUtils;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.activitys.SelectCountryCodeActivity;
import com.lantarel.CitasClient.activitys.SignUpActivity;
import com.lantarel.CitasClient.fragments.FavouritesFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import java.util.List;
import java.util.Locale;

import androidx.appcompat.app.AlertDialog;

import app.firebase.BlackListEmailListener;
import com.google.firebase.database.FirebaseDatabase;
import kotlin.text.StringsKt;
import ui.SignUpBinding;
import android.view.Gravity;

/** Click handler shared by several screens; {@code branch} selects the action. */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Picks the case: 0 is the country picker, 1 the sign-up form, 2 a calendar day, 3 a business
     * list row and 4 an appointment cancel. Any other value is a favourite in FavouritesFragment.
     * owner and payload must have the types that case casts to, or onClick throws
     * ClassCastException.
     */
    public final int branch;
    /**
     * In most cases this is the screen or adapter that made the listener. In case 2 it is the
     * DayCell instead, and the CalendarAdapter is in payload.
     */
    public final Object owner;
    /**
     * Only case 0 tolerates a null here, giving a null "country_code" extra; every other case
     * fails its null check on a null payload.
     */
    public final Object payload;

    public ClickActionListener(int branch, Object owner, Object payload) {
        this.branch = branch;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View it) {
        switch (branch) {
            case 0: {
                // returns the picked country code to the caller
                SelectCountryCodeActivity activity = (SelectCountryCodeActivity) owner;
                CountryCode item = (CountryCode) payload;
                // These checks throw on a null before anything on screen changes.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The view drops to 20% opacity, then animates back to full over 500 ms after a
                // 150 ms delay. The code below runs immediately rather than after the animation.
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // -1 is Activity.RESULT_OK, and the chosen code travels in the "country_code"
                // extra.
                activity.setResult(-1, new Intent().putExtra("country_code", item != null ? item.countryCode : null));
                // Finishing right after setResult delivers the result to the launcher that started
                // the picker, such as SignUpActivity.countryCodeLauncher.
                activity.finish();
                return;
            }

            case 1: {
                // validates the sign-up form before checking the e-mail blacklist
                SignUpActivity activity = (SignUpActivity) owner;
                // The sign-up method name is not checked here; it is passed unchanged to
                // DomainCheckCallback.
                String nameOfMethod = (String) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(nameOfMethod, "$nameOfMethod");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // binding is read again before each use. If it is still null, the
                // uninitialized-property exception is thrown, and the throw null after it is never
                // reached.
                SignUpBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Trimming and lower-casing with Locale.ROOT keeps case mapping independent of the
                // device language, so " X@Y " becomes "x@y". Password, name and phone are only
                // trimmed.
                String email = StringsKt.trim(binding.emailEditText.getText().toString()).toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(email, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                SignUpBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String password = StringsKt.trim(binding1.passwordEditText.getText().toString()).toString();
                SignUpBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String fullName = StringsKt.trim(binding2.fullNameEditText.getText().toString()).toString();
                SignUpBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String phone = StringsKt.trim(binding3.phoneNumberEditText.getText().toString()).toString();
                TextView errorField;
                int errorMessage;
                // The checks run in a fixed order: empty email, format, password, name, name with
                // a space, country code, phone. The first failure ends the click, so at most one
                // problem is reported per press.
                if (email.length() != 0) {
                    Toast toast;
                    // A malformed address shows a centered long toast and returns without setting
                    // any field error, unlike the empty-field cases.
                    if (!StringsKt.contains(email, "@", false)) {
                        toast = Toast.makeText(activity,
                                "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Campo email incorrecto", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    // parts is reused after validation as an argument of DomainCheckCallback.
                    List<String> parts = StringsKt.split(email, new String[]{"@"}, false, 0);
                    // The range 0..size-1 contains 1 only when split returned at least two parts.
                    // "x@y" gives ["x", "y"], size 2, and passes; "x@y@z" with three parts passes
                    // too.
                    if (!new IntRange(0, parts.size() - 1).contains(1)) {
                        toast = Toast.makeText(activity,
                                "\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f Campo email incorrecto", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    // Each failing field gets focus first. The same field and a string resource
                    // are then kept for the shared setError at the end of the case.
                    if (password.length() == 0) {
                        SignUpBinding focusBinding = activity.binding;
                        if (focusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        focusBinding.passwordEditText.requestFocus();
                        SignUpBinding errorBinding = activity.binding;
                        if (errorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        errorField = errorBinding.passwordEditText;
                        errorMessage = R.string.UD_0004;
                    } else if (fullName.length() == 0) {
                        SignUpBinding focusBinding = activity.binding;
                        if (focusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        focusBinding.fullNameEditText.requestFocus();
                        SignUpBinding errorBinding = activity.binding;
                        if (errorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        errorField = errorBinding.fullNameEditText;
                        errorMessage = R.string.UD_0001;
                    } else if (!StringsKt.contains(StringsKt.trim(fullName).toString(), " ", false)) {
                        SignUpBinding focusBinding = activity.binding;
                        if (focusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        focusBinding.fullNameEditText.requestFocus();
                        SignUpBinding errorBinding = activity.binding;
                        if (errorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        errorField = errorBinding.fullNameEditText;
                        errorMessage = R.string.ProfileActivity_0003;
                    } else {
                        // An empty selectedCountryCode stops with a dialog instead of a field
                        // error. Its positive button is DialogClickListener2 case 0, which
                        // relaunches SelectCountryCodeActivity through countryCodeLauncher.
                        if (activity.selectedCountryCode.length() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("\ud83d\ude4b\ud83c\udffb\u200d\u2642\ufe0f");
                            String message = activity.getString(R.string.UD_0003)
                                    + " est\u00e1 vac\u00edo\n\u00bfQuieres completarlo?";
                            builder.setMessage(message);
                            builder.setNegativeButton(activity.getString(R.string.atras), new DialogDismissListener(4));
                            builder.setPositiveButton("Completar", new DialogClickListener2(activity, 0));
                            builder.show();
                            return;
                        }
                        // Only a non-empty phone reaches registration. The loading dialog is shown
                        // first, and registration then continues only through
                        // BlackListEmailListener, which gets the e-mail and the callback.
                        if (phone.length() != 0) {
                            activity.getLoadingDialog().show();
                            DomainCheckCallback callback = new DomainCheckCallback(activity, email, parts, phone,
                                    password, fullName, nameOfMethod);
                            // The blacklist node is read once with a single-value listener rather
                            // than watched, so later changes to it do not re-run this check.
                            FirebaseDatabase.getInstance().getReference("app").child("global_settings").child("black_list_emails")
                                    .addListenerForSingleValueEvent(new BlackListEmailListener(email, callback));
                            return;
                        }
                        // This point is reached only with an empty phone: the phone field gets
                        // focus and the error, and no loading dialog is shown.
                        SignUpBinding focusBinding = activity.binding;
                        if (focusBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        focusBinding.phoneNumberEditText.requestFocus();
                        SignUpBinding errorBinding = activity.binding;
                        if (errorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        errorField = errorBinding.phoneNumberEditText;
                        errorMessage = R.string.UD_0002;
                    }
                } else {
                    // An empty email skips every other check and marks only the email field.
                    SignUpBinding focusBinding = activity.binding;
                    if (focusBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    focusBinding.emailEditText.requestFocus();
                    SignUpBinding errorBinding = activity.binding;
                    if (errorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    errorField = errorBinding.emailEditText;
                    errorMessage = R.string.UD_0005;
                }
                // Every path that reaches this line has set both errorField and errorMessage; all
                // other paths returned earlier.
                errorField.setError(activity.getString(errorMessage));
                return;
            }

            case 2: {
                DayCell item = (DayCell) owner;
                CalendarAdapter adapter = (CalendarAdapter) payload;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // Ordinals 0 and 5 (bookable days) call onDayClick, 2 and 6 (closed or
                // restricted) call onDateChanged, and 7 (outside the booking window) calls
                // onPreviousDate. Any other ordinal returns without calling onWeekChanged.
                int ordinal = item.type - 1;
                // item.type is shifted down by one first. A type of 1 gives ordinal 0 and calls
                // onDayClick with the date and isFull flag. A type of 4 gives ordinal 3 and
                // returns with no listener call.
                if (ordinal != 0) {
                    if (ordinal != 2) {
                        if (ordinal == 5) {
                            adapter.listener.onDayClick(item.date, item.isFull);
                        } else if (ordinal != 6) {
                            if (ordinal != 7) {
                                return;
                            }
                            adapter.listener.onPreviousDate(item.date);
                        } else {
                            adapter.listener.onDateChanged(item.date);
                        }
                    } else {
                        adapter.listener.onDateChanged(item.date);
                    }
                } else {
                    adapter.listener.onDayClick(item.date, item.isFull);
                }
                // Every handled ordinal ends here, so onWeekChanged always follows exactly one of
                // onDayClick, onDateChanged or onPreviousDate.
                adapter.listener.onWeekChanged();
                return;
            }

            case 3: {
                BarberShopAdapter adapter = (BarberShopAdapter) owner;
                BusinessEntry barberShop = (BusinessEntry) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(barberShop, "$barberShop");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // The row's BusinessEntry is passed to the adapter's listener; nothing else
                // happens here.
                adapter.listener.onBarberShopClick(barberShop);
                return;
            }

            case 4: {
                AppointmentsAdapter adapter = (AppointmentsAdapter) owner;
                BookingContext citaCompleta = (BookingContext) payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(citaCompleta, "$citaCompleta");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // The BookingContext goes straight to onCancelClick, with no confirmation asked
                // here.
                adapter.listener.onCancelClick(citaCompleta);
                return;
            }

            default: {
                FavouritesFragment fragment = (FavouritesFragment) owner;
                Barbershop barberShop = (Barbershop) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(barberShop, "$barberShop");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives. Only the shop id is passed, with null as the third
                // argument.
                AppUtils.openBarberShop(fragment.requireActivity(), barberShop.id, null);
                return;
            }
        }
    }
}
