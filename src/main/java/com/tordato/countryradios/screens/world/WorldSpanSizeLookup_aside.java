// Moved aside from WorldSpanSizeLookup.java, unchanged, and left out of the build: the pieces of the first commit's
// WorldSpanSizeLookup.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 32-45
    public final int i(int position) {
        // Resolves the nested adapter and its local position, then hands the lookup holder back for reuse
        androidx.recyclerview.widget.c controller = this.recycler.i;
        androidx.appcompat.widget.a_2 wrapperAndPosition = controller.c(position);
        Pair pair = new Pair(((H) wrapperAndPosition.d).c, wrapperAndPosition.c_3);
        // The holder's fields are cleared and it is stored back only after its values are copied
        // into the pair. Resetting first would lose the adapter and the position.
        wrapperAndPosition.b_4 = false;
        wrapperAndPosition.d = null;
        wrapperAndPosition.c_3 = -1;
        controller.f = wrapperAndPosition;
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) pair.first;
        Integer localPosition = (Integer) pair.second;
        // Category rows take layoutManager.F spans.
