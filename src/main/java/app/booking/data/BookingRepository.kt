package app.booking.data

/** The bookings kept in the app's database, looked up by their ids (BookingDaoRepository). */
interface BookingRepository
