/*
 * Adapts an index-based call to an item-based one: invoke reads the Number argument as an int,
 * looks up that position in values and returns whatever value gives back for that item. An index
 * outside the list throws from List.get.
 */
package app.waitinglist;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IndexedItemCallback extends Lambda implements Function1 {

    public final Function1 value;
    public final List values;

    public IndexedItemCallback(List list, NoOpCallback function1) {
        super(1);
        value = function1;
        values = list;
    }

    @Override
    public final Object invoke(Object o) {
        int index = ((Number) o).intValue();
        return value.invoke(values.get(index));
    }
}
