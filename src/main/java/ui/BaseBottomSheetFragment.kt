package ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the download quality sheet.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
