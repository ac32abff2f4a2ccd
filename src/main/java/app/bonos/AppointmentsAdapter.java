/*
 * Shows a list of BookingContext entries as appointment cards in a RecyclerView.
 * onCreateViewHolder inflates the cell layout and wraps it in an AppointmentViewHolder.
 * onBindViewHolder then reads the booking at that position and fills the image, shop name, date
 * parts, start time, cancellation state, barber and companion names, price, services and
 * cancellation notice. The list is kept by reference from the constructor, and the tap handlers
 * set on each bind hand the current booking to the listener, either directly or through
 * BonoClickListener.
 */
package app.bonos;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantarel.CitasClient.App;
import com.lantarel.CitasClient.R;
import com.lantarel.CitasClient.fragments.CitasYBonos.BonosYCitasFragment;

import app.appointments.AppHelpers;
import app.appointments.AppUtils;
import app.booking.BookingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class AppointmentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to AppUtils.loadImage when the shop or hairdresser image is loaded.
     */
    public final Context context;
    /**
     * Backing list. A position given by RecyclerView indexes straight into it.
     */
    public final ArrayList< BookingContext> appointments;
    /**
     * Receives taps from the location button handler.
     */
    public final AppointmentActionListener listener;


    /**
     * The cast holds because onCreateViewHolder only ever creates AppointmentViewHolder. In each
     * choice below, every branch sets the image, visibility and colour again, so a recycled holder
     * keeps nothing from the booking it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppointmentViewHolder viewHolder = (AppointmentViewHolder) holder;
        Resources resources = viewHolder.itemView.getResources();
        BookingContext bookingContext = appointments.get(position);

        // When the barber name is hidden, the placeholder is shown. The shop image takes
        // priority over the hairdresser image. With neither, the placeholder is set as a
        // background instead of being loaded.
        if (!bookingContext.agenda.hideBarberNameInUserAppointment) {
            String hairdresserImage = bookingContext.hairdresser.profileImage;
            String shopImage = bookingContext.properties.profileImageReference;

            if (shopImage != null) {
                ImageView imageView = viewHolder.peluqueroImageView;
                if (imageView != null) {
                    AppUtils.loadImage(imageView, shopImage, this.context, R.drawable.ic_sillon);
                }
            } else if (hairdresserImage != null) {
                ImageView imageView = viewHolder.peluqueroImageView;
                if (imageView != null) {
                    AppUtils.loadImage(imageView, hairdresserImage, this.context, R.drawable.ic_sillon);
                }
            } else {
                ImageView imageView = viewHolder.peluqueroImageView;
                if (imageView != null) {
                    imageView.setImageDrawable(null);
                    imageView.setBackgroundResource(R.drawable.ic_sillon);
                }
            }
        } else {
            ImageView imageView = viewHolder.peluqueroImageView;
            if (imageView != null) {
                imageView.setImageDrawable(null);
                imageView.setBackgroundResource(R.drawable.ic_sillon);
            }
        }

        TextView textView = viewHolder.shopNameView;
        if (textView != null) {
            textView.setText(bookingContext.settings.name);
        }

        // Reused by both price texts and by the services summary.
        String currency = bookingContext.properties.currencySymbol;
        Date date = bookingContext.agenda.getDate();
        String startTime = bookingContext.agenda.startTime;

        textView = viewHolder.dayOfWeekView;
        if (textView != null) {
            // Each date part is formatted with a Spanish locale that is passed to AppUtils, not
            // with the device default.
            Locale locale = Locale.forLanguageTag("es-Es");
            textView.setText(AppUtils.formatWeekday(date, locale));
        }

        textView = viewHolder.dayView;
        if (textView != null) {
            Locale locale = Locale.forLanguageTag("es-Es");
            textView.setText(AppUtils.formatDayOfMonth(date, locale));
        }

        textView = viewHolder.monthView;
        if (textView != null) {
            Locale locale = Locale.forLanguageTag("es-Es");
            textView.setText(AppUtils.formatMonth(date, locale));
        }

        textView = viewHolder.yearView;
        if (textView != null) {
            Locale locale = Locale.forLanguageTag("es-Es");
            textView.setText(AppUtils.formatYear(date, locale));
        }

        textView = viewHolder.hourView;
        if (textView != null) {
            textView.setText(startTime);
        }
        // cancelationMessage is read on every path through the chain below, so it must be
        // non-null. Example: isCancelled false, message empty and appointment.cancelled true fails
        // the third test and reaches the last branch, which shows the banner with an empty title
        // and hides the cancel button.
        boolean b = bookingContext.agenda.isCancelled;

        // Status colour, cancellation banner and cancel button depend on who cancelled the appointment
        if (b && !bookingContext.appointment.cancelationMessage.isEmpty()) {
            LinearLayout linearLayout = viewHolder.statusColorView;
            if (linearLayout != null) {
                Drawable background = linearLayout.getBackground();
                if (background != null) {
                    AppUtils.applyGradientStyle(background, resources, R.color.appointmentStatusCancel, false);
                }
            }

            linearLayout = viewHolder.cancelledLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }

            textView = viewHolder.cancelledTitleView;
            if (textView != null) {
                textView.setText(bookingContext.appointment.cancelationMessage);
            }

            View view = viewHolder.cancelButton;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else if (bookingContext.agenda.isCancelled) {
            LinearLayout linearLayout = viewHolder.statusColorView;
            if (linearLayout != null) {
                Drawable background = linearLayout.getBackground();
                if (background != null) {
                    AppUtils.applyGradientStyle(background, resources, R.color.appointmentStatusCancel, false);
                }
            }

            linearLayout = viewHolder.cancelledLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }

            textView = viewHolder.cancelledTitleView;
            if (textView != null) {
                textView.setText("⚠️ Cita cancelada por el barbero");
            }

            View view = viewHolder.cancelButton;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else if (bookingContext.appointment.cancelationMessage.isEmpty() && !bookingContext.appointment.cancelled) {

            LinearLayout linearLayout = viewHolder.cancelledLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }

            View view = viewHolder.cancelButton;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            LinearLayout statusLayout = viewHolder.statusColorView;
            if (statusLayout != null) {
                Drawable background = statusLayout.getBackground();
                if (background != null) {
                    AppUtils.applyGradientStyle(background, resources, R.color.colorAccent, false);
                }
            }
        } else {
            // Reached when the agenda is not cancelled but there is a message or
            // appointment.cancelled is true.
            LinearLayout statusLayout = viewHolder.statusColorView;
            if (statusLayout != null) {
                Drawable background = statusLayout.getBackground();
                if (background != null) {
                    AppUtils.applyGradientStyle(background, resources, R.color.appointmentStatusCancel, false);
                }
            }
            LinearLayout linearLayout = viewHolder.cancelledLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }

            textView = viewHolder.cancelledTitleView;
            if (textView != null) {
                textView.setText(bookingContext.appointment.cancelationMessage);
            }

            View view = viewHolder.cancelButton;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        // The localized string is resolved through App.instance rather than the adapter context.
        // It is formatted with an empty argument array, so the resource text is used without
        // substitutions.
        if (bookingContext.agenda.hideBarberNameInUserAppointment) {
            textView = viewHolder.hairdresserNameView;
            if (textView != null) {
                Object[] objects = new Object[0];
                Context instance = App.instance;
                String stringRes = instance.getString(R.string.INFO_SIN_PREFERENCIAS, Arrays.copyOf(objects, objects.length));
                textView.setText(stringRes);
            }
        } else {
            textView = viewHolder.hairdresserNameView;
            if (textView != null) {
                textView.setText(bookingContext.agenda.barberName);
            }
        }

        // The companion name must be non-null. An empty name hides the view.
        String hairdresserName = bookingContext.agenda.companion.name;

        // The same view is used both for visibility and for text. A name "X" is shown as "Cita
        // para acompañante: X".
        if (hairdresserName.length() > 0) {
            View hairCompanionLayout = viewHolder.companionNameView;
            if (hairCompanionLayout != null) {
                hairCompanionLayout.setVisibility(View.VISIBLE);
            }

            TextView hairdresserLayout = viewHolder.companionNameView;
            if (hairdresserLayout != null) {
                hairdresserLayout.setText("Cita para acompañante: " + hairdresserName);
            }
        } else {
            View hairCompanionLayout = viewHolder.companionNameView;
            if (hairCompanionLayout != null) {
                hairCompanionLayout.setVisibility(View.GONE);
            }
        }

        // Only a strictly positive discount switches to the discounted text. Zero or a negative
        // value falls through to the plain total, for example "Total: " followed by
        // totalPrice(currency).
        boolean number = bookingContext.agenda.discount > (double)0.0F;
        if (number) {
            textView = viewHolder.priceView;
            if (textView != null) {

                String priceEndInfo = "🏷 Descuento aplicado\nPrecio final: " + AppUtils.formatDecimal(bookingContext.agenda.pendingAmount()) + " " + currency;
                textView.setText(priceEndInfo);
            }
        } else {
            textView = viewHolder.priceView;
            if (textView != null) {
                String priceEndInfo = "Total: " + bookingContext.agenda.totalPrice(currency);
                textView.setText(priceEndInfo);
            }
        }

        textView = viewHolder.servicesView;
        if (textView != null) {
            textView.setText(bookingContext.agenda.buildSummary(currency));
        }

        // The value is passed unchanged to formatDuration and embedded in the cancellation notice.
        int maxModificationMinutes = bookingContext.properties.timeBeforeCancellation;
        textView = viewHolder.infoView;
        if (textView != null) {
            String infoString = "*Esta cita solo puede cancelarse siempre y cuando queden más de " + AppHelpers.formatDuration(maxModificationMinutes) + " para su inicio.";
            textView.setText(infoString);
        }

        // A new handler is set on every bind, so a recycled view always refers to the booking
        // bound last. The button jumps to 0.2 alpha and fades back to 1 over 500 ms after a 150 ms
        // delay. animate() only schedules this, so the listener is called at once, without waiting
        // for the fade.
        View locationButton = viewHolder.locationButton;
        if (locationButton != null) {
            locationButton.setOnClickListener(it -> {
                it.setAlpha(0.2F);
                ViewPropertyAnimator animator = it.animate();
                animator.setDuration(500L).alpha(1.0F);
                animator.setStartDelay(150L);
                animator.start();
                this.listener.onCancelClick(bookingContext);
            });
        }

        View cancelButton = viewHolder.cancelButton;
        if (cancelButton != null) {
            // Built from this adapter, the current booking and the constant 1. It replaces any
            // listener left from an earlier item.
            cancelButton.setOnClickListener(new BonoClickListener(this, bookingContext,1));
        }
    }

    /**
     * The raw list is stored without a copy or a check. Any element that is not a BookingContext
     * fails with a ClassCastException when it is bound. The fragment is stored as
     * AppointmentActionListener, so it has to implement that interface.
     */
    public AppointmentsAdapter(Context context, ArrayList arrayCitaCompleta, BonosYCitasFragment listener) {
        super();
        this.context = context;
        this.listener = listener;
        this.appointments = arrayCitaCompleta;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size at call time.
        return this.appointments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent supplies layout params, while false leaves attaching the view to
        // RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_user_appointment, parent, false);
        return new AppointmentViewHolder(itemView);
    }
}
