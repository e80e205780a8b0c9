package app.di2

import app.boxes.BoxesReducer
import app.voucher2.BoxMerger
import locale.LanguageManager

/**
 * A BoxMerger is created here for each reducer instead of being resolved from the scope.
 */
internal object SessionManagerDefinition : Function2<n40.a_2, k40.a_2, BoxesReducer> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): BoxesReducer =
      BoxesReducer(scope.e(LanguageManager::class, null, null) as LanguageManager,
          BoxMerger(scope.e(ln.c_2::class, null, null) as ln.c_2))
}
