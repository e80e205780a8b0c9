/*
 * Holds a country list and the code of the row the user picks. Each item pairs an ISO code with
 * its normalized country name, and the list is sorted by code. The list is built once, in init.
 * Picks arrive as events from the subject given to observeActions. Only ActivityStartClick events
 * select a row, and they use their type value as the index. Subscriptions last until the ViewModel
 * is cleared.
 */
package app.voucher.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import locale.getIsoCountryCodes
import app.vouchers.rows.ActivityStartClick
import app.vouchers.rows.ItemType
import strings.StringUtils
import app.util.getCountryName
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class VoucherListViewModel : ViewModel() {

    private val items = MutableLiveData<List<Pair<String, String>>>()
    private val disposables = CompositeDisposable()
    private val selectedTitle = MutableLiveData<String>()

    init {
        items.value = getIsoCountryCodes()
            .map { it to StringUtils.normalize(it.getCountryName()) }
            .sortedWith(CollatorComparator())
    }

    private fun selectItem(index: Int) {
        // An index past the end is ignored and the selection stays unchanged. The row's country code, not its
        // shown name, is handed on: the billing form keeps a code.
        items.value?.takeIf { index < it.size }
            ?.let { selectedTitle.value = it[index].first }
    }

    fun getItems(): LiveData<List<Pair<String, String>>> {
        return items
    }

    fun getSelectedTitle(): LiveData<String> {
        return selectedTitle
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun observeActions(subject: PublishSubject<ItemType>) {
        // Each call adds another subscription, so passing the same subject twice handles each
        // event twice.
        subject.subscribe(::handleAction).addTo(disposables)
    }

    private fun handleAction(itemType: ItemType) {
        val selectedItemIndex = itemType
        if (selectedItemIndex is ActivityStartClick) {
            selectItem(itemType.type)
        }
    }
}
