package com.jalvito.sprt.ui.events.add

import androidx.fragment.app.Fragment

/**
 * Blank page 0 of EventAddActivity's pager: it shows nothing and needs no injection.
 */
class EmptyFragment : Fragment()
