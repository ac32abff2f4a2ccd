/*
 * Composable content that draws a padded white column holding a search field bound to the query
 * state and a lazy list 200 high. Edits to the field go to a CountryFilter, which receives the
 * full items list, the query state and the page-list state. The list body comes from a
 * CountryListBuilder that is remembered against pageList and both callbacks. pageList and query
 * are shared MutableState objects, so the field and the list communicate through them across
 * recompositions.
 */
package app.about;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;

import app.booking.CountryCode;
import app.compose.ComposeCalls;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PageListContent extends Lambda implements Function2 {
    /**
     * The full list is handed to CountryFilter on every pass.
     */
    public final List<CountryCode> items;
    /**
     * The state is shared by the filter and the list builder.
     */
    public final MutableState<List<CountryCode>> pageList;
    public final Function1<String, Unit> onPageSelected;
    public final Function0<Unit> onDismiss;
    /**
     * The index is captured by the list builder when that builder is created.
     */
    public final int pageIndex;
    public final MutableState<String> query;

    public PageListContent(MutableState<List<CountryCode>> pageList, Function1<? super String, Unit> onPageSelected, Function0<Unit> onDismiss, int pageIndex, MutableState<String> query, List<CountryCode> items) {
        super(2);
        this.pageList = pageList;
        // The cast narrows the wildcard, because a function that accepts any supertype of String
        // can be called with a String.
        this.onPageSelected = (Function1<String, Unit>) onPageSelected;
        this.onDismiss = onDismiss;
        this.pageIndex = pageIndex;
        this.query = query;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags masked with 11 (binary 1011) must equal exactly 2: an argument of 2 passes, 3
        // gives 3 ^ 2 = 1 and goes to the else branch. Both this and composer.getSkipping() must hold for
        // only composer.skipToGroupEnd() to run.
        if (((((Number) obj2).intValue() & 11) ^ 2) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            Modifier pagePadding = SizeKt.fillMaxWidth(ComposeCalls.background(modifier, ComposeCalls.WHITE, RectangleShapeKt.getRectangleShape()), 1.0F);

            float verticalPadding = 4;
            float horizontalPadding = 8;

            // Horizontal 8 goes to the first and third arguments, and vertical 4 to the second and
            // fourth.
            Modifier paddedCountryList = ComposeCalls.padding(pagePadding, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            // The fields are copied into locals so the local ColumnContent class can capture them.
            MutableState<List<CountryCode>> $pageList = this.pageList;
            Function1<String, Unit> $onPageSelected = this.onPageSelected;
            Function0<Unit> $onDismiss = this.onDismiss;

            int pageIndex = this.pageIndex;

            MutableState<String> $query = this.query;
            List<CountryCode> $items = this.items;

            // column holding the search field and the list
            final class ColumnContent extends Lambda<Unit> implements Function3<ColumnScope, Composer, Integer, Unit> {
                ColumnContent() {
                    super(3);
                }

                @Override
                public Unit invoke(ColumnScope scope, Composer columnComposer, Integer columnChanged) {
                    // Reading the state during composition ties this scope to query, so a new
                    // value composes it again.
                    String it = $query.getValue();

                    KeyboardOptions completion = AboutComposeCalls.keyboardCapitalization(2);

                    Modifier padding = SizeKt.fillMaxWidth(modifier, 1.0F);

                    // A fresh filter is built on every pass and is not remembered.
                    CountryFilter countryFilter = new CountryFilter($items, $query, $pageList);

                    // The query is the value and countryFilter the change handler. The field is
                    // enabled and not read-only, and it uses the searchLabel label.
                    OutlinedTextFieldKt.OutlinedTextField(it, countryFilter, padding, true, false, null, (Function2) AboutComposables.searchLabel, null,
                            null, null, null, null, null, false, null, completion, null, false, 0, 0, null, null, null,
                            columnComposer, 0, 0, 0, 8355744);

                    CommonWidgetsKt.defaultIcon(8, columnComposer, 6);

                    // The fixed height of 200 gives the lazy list a bounded size inside the
                    // column.
                    Modifier sizedList = ComposeCalls.height(SizeKt.fillMaxWidth(modifier, 1.0F), 200);

                    // remembered list content, rebuilt when one of its inputs changes
                    columnComposer.startReplaceableGroup(1618982084);
                    // Joined with | rather than || so that changed runs for all three values on
                    // every pass, in the same order, whatever an earlier call returns.
                    boolean invalid_1 = columnComposer.changed($pageList) | columnComposer.changed($onPageSelected) | columnComposer.changed($onDismiss);

                    Object it2 = columnComposer.rememberedValue();

                    // A new CountryListBuilder is stored only when a check was true or nothing is
                    // stored yet. Otherwise the stored one is reused. pageIndex is not among the
                    // checked values.
                    if (invalid_1 || it2 == Composer.Companion.getEmpty()) {
                        // The builder keeps the pageIndex it was created with until one of the
                        // three checks reports a change.
                        Object listBuilder = new CountryListBuilder($pageList, $onPageSelected, $onDismiss, pageIndex);

                        columnComposer.updateRememberedValue(listBuilder);
                        it2 = listBuilder;
                    }
                    columnComposer.endReplaceableGroup();
                    // The stored builder serves as the LazyColumn content function.
                    Function1 listContent = (Function1) it2;

                    LazyDslKt.LazyColumn(sizedList, null, null, false, null, null, null, false, listContent, columnComposer, 6, 254);
                    return Unit.INSTANCE;
                }
            }
            // The column gets the padded white modifier, and ColumnContent forms its body.
            ColumnKt.Column(paddedCountryList, null, null, new ColumnContent(), composer, 0, 6);
        }

        return Unit.INSTANCE;
    }
}
