/*
 * Shows tickets as RecyclerView cards with event image, name, location, start date and time,
 * price, and a QR code built from each ticket's qrCodeContent. The adapter holds the ArrayList it
 * is given and changes it in place, so the caller's list and the adapter share the same data.
 * Paging adds to the list through addTickets.
 */
package com.jalvito.sprt.ui.events.eventdetails.tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvito.sprt.R
import com.jalvito.sprt.service.model.Ticket
import com.jalvito.sprt.ui.common.extension.formatDateFull
import com.jalvito.sprt.ui.common.extension.formatTime
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder

class TicketsHorizontalListAdapter(private val tickets: ArrayList<Ticket>) :
    RecyclerView.Adapter<TicketsHorizontalListAdapter.ViewHolder>() {

    override fun getItemCount() = tickets.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.list_item_ticket,
            viewGroup,
            false
        )

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With the ticket as receiver, qrCodeContent below resolves to this ticket's field.
        with(tickets[position]) {
            Glide.with(holder.image.context)
                .load(this.ticketEvent?.eventPictureUrl)
                .into(holder.image)

            // Every field goes through ticketEvent with safe calls, so a missing event sets the
            // text to null, which a TextView shows as empty.
            holder.name.text = this.ticketEvent?.name
            holder.location.text = this.ticketEvent?.location?.locationName
            holder.date.text = this.ticketEvent?.startDate?.formatDateFull()
            holder.time.text = this.ticketEvent?.startDate?.formatTime()
            // Unlike the setters above, the string template turns null into the text "null", so a
            // missing currency shows as, for example, "12.50 null".
            holder.price.text =
                "${this.ticketEvent?.readablePrice} ${this.ticketEvent?.currency?.symbol}"

            // A new 400 by 400 pixel bitmap is encoded on every bind, including rebinds of
            // recycled holders.
            holder.qrCode.setImageBitmap(
                BarcodeEncoder().encodeBitmap(
                    qrCodeContent,
                    BarcodeFormat.QR_CODE,
                    400,
                    400
                )
            )
        }
    }

    /**
     * New tickets are appended after the existing ones, so 10 loaded plus 10 new gives 20, and
     * then every row is redrawn.
     */
    fun addTickets(newTickets: ArrayList<Ticket>) {
        this.tickets.addAll(newTickets)
        notifyDataSetChanged()
    }

    /**
     * The view lookups run once when a holder is created, and not on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.ivTicketEventImage)
        val name: TextView = itemView.findViewById(R.id.tvTicketEventName)
        val location: TextView = itemView.findViewById(R.id.tvTicketEventLocation)
        val date: TextView = itemView.findViewById(R.id.tvTicketEventDate)
        val time: TextView = itemView.findViewById(R.id.tvTicketEventTime)
        val price: TextView = itemView.findViewById(R.id.tvTicketEventPrice)
        val qrCode: ImageView = itemView.findViewById(R.id.ivTicketEventQRCode)
    }
}
