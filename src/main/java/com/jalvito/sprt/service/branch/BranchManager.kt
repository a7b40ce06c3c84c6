/*
 * Shares events as Branch deep links. The object from createEventUniversalObject is passed to
 * generateEventDeepLink, which asks Branch for a short URL and delivers the result through the
 * supplied listener.
 */
package com.jalvito.sprt.service.branch

import android.content.Context

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties

import javax.inject.Inject

class BranchManager @Inject constructor() {
    /**
     * The canonical identifier gets the event/ prefix, and the raw id is also stored as custom
     * metadata under PARAM_EVENT_ID.
     */
    fun createEventUniversalObject(id: String, title: String, content: String, imageUrl: String): BranchUniversalObject =
        BranchUniversalObject()
            .setCanonicalIdentifier("event/$id")
            .setTitle(title)
            .setContentDescription(content)
            .setContentImageUrl(imageUrl)
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata(PARAM_EVENT_ID, id))

    fun generateEventDeepLink(
        context: Context,
        branchUniversalObject: BranchUniversalObject,
        branchListener: Branch.BranchLinkCreateListener
    ) {
        // Every generated link is tagged with the sharing feature and the android channel.
        val linkProperties = LinkProperties().setFeature("sharing").setChannel("android")
        branchUniversalObject.generateShortUrl(context, linkProperties, branchListener)
    }

}
