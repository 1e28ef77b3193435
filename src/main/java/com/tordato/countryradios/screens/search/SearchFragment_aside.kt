// Moved aside from SearchFragment.kt, unchanged, and left out of the build: the pieces of the first commit's
// SearchFragment.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 127-136
		// A search action only drops focus and consumes the event; other actions return false and
		// get the default handling.
		searchEditText.setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				searchEditText.clearFocus()
				true
			} else {
				false
			}
		}
// lines 145-150
		binding.dynamicHeader.btnSettings.setOnClickListener {
			(requireActivity() as? ITunerMainActivity)?.openSettingsActivity()
		}
		binding.dynamicHeader.backButton.setOnClickListener {
			requireActivity().onBackPressed()
		}
