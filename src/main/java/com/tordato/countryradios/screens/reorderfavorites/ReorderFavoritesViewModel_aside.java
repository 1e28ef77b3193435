// Moved aside from ReorderFavoritesViewModel.java, unchanged, and left out of the build: the pieces of the first commit's
// ReorderFavoritesViewModel.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 83-86
            UserDataDbHelper userDataDBHelper = UserDataRepository.getDbHelper();
            androidx.emoji2.text.l saveDataTask = new androidx.emoji2.text.l(userDataDBHelper, originalList, userItems, 14);
            com.facebook.l daoSessionWrapper = userDataDBHelper.db;
            SQLiteDatabase database = (SQLiteDatabase) daoSessionWrapper.a;
