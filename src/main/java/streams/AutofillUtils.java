package streams;

import android.view.View;

public final class AutofillUtils {
   /**
    * setImportantForAutofill exists only from API 26 onward.
    */
   public static void markImportantForAutofill(View view) {
      // 1 marks the view as important for autofill.
      view.setImportantForAutofill(1);
   }
}
