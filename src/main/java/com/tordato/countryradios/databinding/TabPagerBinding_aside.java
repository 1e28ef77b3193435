// Moved aside from TabPagerBinding.java, unchanged, and left out of the build: the pieces of the first commit's
// TabPagerBinding.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 20-26
   public final ProgressBar pbLoading;
   public final TabLayout tabLayout;
   public final RelativeLayout tabLayoutContainer;
   public final ViewPager2 viewPager;
   public final MainActivityDynamicHeader dynamicHeader;
   public final View viewPagerShadow;
   public final TextView tvEmpty;
// lines 34-40
      this.pbLoading = pbLoading;
      this.tabLayout = tabLayout;
      this.tabLayoutContainer = tabLayoutContainer;
      this.viewPager = viewPager;
      this.dynamicHeader = dynamicHeader;
      this.viewPagerShadow = viewPagerShadow;
      this.tvEmpty = tvEmpty;
