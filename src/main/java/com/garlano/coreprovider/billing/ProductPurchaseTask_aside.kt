// Moved aside from ProductPurchaseTask.kt, unchanged, and left out of the build: the pieces of the first commit's
// ProductPurchaseTask.kt that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 55-72
            val builder = l()
            builder.a = details
            // An offer token is set only when an offer exists and its token is non-null.
            if (details.a() != null) {
                val offerToken = details.a()!!.c
                if (offerToken != null) {
                    builder.b_4 = offerToken
                }
            }
            zzbe.zzc(builder.a as n, "ProductDetails is required for constructing ProductDetailsParams.")
            // Per its message, when h is set a missing offer token is rejected here, so the flow
            // is never launched.
            if ((builder.a as n).h != null) {
                zzbe.zzc(builder.b_4 as String?, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
            }
            val productParams = com.android.billingclient.api.h(builder)
            val flowBuilder = FlowParamsBuilder(10, false)
            flowBuilder.updateParams = com.google.android.material.shape.e(15)
