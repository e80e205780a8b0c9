package app.rx

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Support method to convert a scheduler from [Schedulers.io] to [AndroidSchedulers.mainThread] */
fun Completable.observeOnMainThread(): Completable =
    this.observeOn(AndroidSchedulers.mainThread())
/** Support method to convert a scheduler to [Schedulers.io] */
fun Completable.subscribeOnIo(): Completable =
    this.subscribeOn(Schedulers.io())
