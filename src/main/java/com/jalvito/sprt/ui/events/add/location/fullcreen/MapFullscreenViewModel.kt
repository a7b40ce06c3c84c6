/*
 * Empty injectable view model that the full-screen map activity obtains.
 */
package com.jalvito.sprt.ui.events.add.location.fullcreen

import com.jalvito.sprt.ui.common.base.BaseViewModel

import javax.inject.Inject

class MapFullscreenViewModel @Inject constructor(): BaseViewModel()
