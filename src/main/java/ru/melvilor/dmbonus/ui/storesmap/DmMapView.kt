/*
 * Wraps a MapKit map in a view that draws store placemarks, clusters, regions, hints, polygons and
 * the user's position, and moves the camera to fit the bound data. The host feeds it DmMap.State
 * through bindState; each call positions the camera and updates the focused pin, and placemarks
 * are passed to MapObjectsDelegate only when the state id changes. The delegate is created in
 * every constructor and registered as a camera listener, and it is released in
 * onDetachedFromWindow. initialCameraPosition records where the camera was sent, survives
 * instance-state saving and is the target of resetCameraPosition. The host must forward onStart
 * and onStop so the map and MapKit follow its lifecycle.
 */
package ru.melvilor.dmbonus.ui.storesmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.unit.Dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope

import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.RotationType
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.mapkit.user_location.UserLocationObjectListener
import com.yandex.mapkit.user_location.UserLocationView
import com.yandex.runtime.image.ImageProvider
import com.yandex.runtime.ui_view.ViewProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.pin.cluster.normal.PinClusterNormalItem
import ru.melvilor.dmbonus.uikit.pin.cluster.normal.PinClusterNormalItemView
import ru.melvilor.dmbonus.uikit.pin.cluster.pie.PinClusterPieItem
import ru.melvilor.dmbonus.uikit.pin.cluster.pie.PinClusterPieItemView
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.dpToPx

class DmMapView : FrameLayout, ClusterListener, UserLocationObjectListener, DmMap.View {

    /**
     * Carries initialCameraPosition next to the parent view state so the reset target can be
     * restored in onRestoreInstanceState.
     */
    class SavedState : BaseSavedState {
        val superSavedState: Parcelable?
        val initialCameraPosition: CameraPosition?

        constructor(superSavedState: Parcelable?, initialCameraPosition: CameraPosition?) : super(superSavedState) {
            this.superSavedState = superSavedState
            this.initialCameraPosition = initialCameraPosition
        }
    }

    /**
     * Mutable accumulator filled point by point through includeInBox; toBoundingBox reads its four
     * fields as the corners of the box.
     */
    class Coordinates(
            var latitudeWest: Double = 0.0,
            var latitudeEast: Double = 0.0,
            var longitudeNorth: Double = 0.0,
            var longitudeSouth: Double = 0.0
    )

    /**
     * Pairs the text of a hint with the pin it is drawn for; Pack.Hint groups placemarks by this
     * value.
     */
    data class MapHint(
            val text: String,
            val pin: Pin
    )

    /**
     * Receives taps on the built-in or any custom locate-me view.
     */
    interface UserLocationRequestListener {
        fun onRequestUserLocationClicked()
    }

    /**
     * Fill color given to the accuracy circle around the user's position in setupUserLocationView.
     */
    private val curacyCircleFillColorTransparent =
        ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.colorTransparent)
    /**
     * Icon for clusters without a count, made from clusterDrawable on first use and reused for
     * every later cluster.
     */
    private var bitmap: Bitmap? = null
    private val clusterDrawable: Drawable? =
        AppCompatResources.getDrawable(context, ru.melvilor.dmbonus.uikit.R.drawable.ic_static_cluster)

    /**
     * A single view shared by all count clusters; it is rebound to each cluster's size before
     * being handed to MapKit, and nulled on detach.
     */
    private var pinClusterNormalItemView: PinClusterNormalItemView? = null

    /**
     * Признак кластеров со значком и числом
     * или кластеров в виде диаграммы с зазором между сегментами (с указанием цветов).
     * **true** - диаграмма, **false** - значок с числом
     * */
    private var segmentsEnabled = true

    /**
     * When true, clusters drawn by createCluster get the static icon instead of a count and get no
     * tap listener.
     */
    private var clustersWithoutCount: Boolean = false

    /**
     * Created lazily by showUserLocationLayer and reused by later calls.
     */
    private var userLocationLayer: UserLocationLayer? = null
    /**
     * Rendered once from a drawable, reused for both user icons, and recycled and nulled on detach
     * so the next setup renders it again.
     */
    private var userPinBitmap: Bitmap? = null

    /**
     * Первоначальная позиция камеры. Используется для сброса карты в неё же.
     * */
    internal var initialCameraPosition: CameraPosition? = null

    private var userLocationRequestListener: UserLocationRequestListener? = null

    /**
     * The wait flag is raised before the listener runs, so the flag is already set when the host
     * reacts; moveToUserLocation lowers it.
     */
    private val requestUserLocationListener = OnClickListener {
        waitUserLocation = true
        userLocationRequestListener?.onRequestUserLocationClicked()
    }

    /**
     * Camera-fitting work for the latest state; it is cancelled at each new setupCameraPosition so
     * a slow older result cannot move the camera after a newer one.
     */
    private var cameraPositionJob: Job? = null
    /**
     * When false, setBoundingBox still computes and returns the fitted position, so callers can
     * store it, but the camera stays put.
     */
    private var moveToBoundingBoxEnabled = true

    private val requestUserLocationView: View
    private val mapUserLocationImage: ImageView

    /** Контрол карты*/
    val mapView: MapView

    // region MapObject
    /** Делегат, обеспечивающий работу с метками и регионами: установку и обновление состояния*/
    private var mapObjectDelegate: MapObjectsDelegate? = null

    /**
     * Gathers the data of every placemark in the tapped cluster, skipping objects the delegate
     * does not know, and zooms to their box with the CLUSTER correction over 0.3 s. Returning true
     * marks the tap as handled.
     */
    private val clusterTapListener = ClusterTapListener {
        val list = mutableListOf<DmMap.PlaceMark>()
        it.placemarks.forEach { mapObject ->
            val placeMarkData = mapObjectDelegate?.getPlaceMarkData(mapObject)
            placeMarkData?.let { list.add(it) }
        }
        // If no placemark data was found, the list is empty and the box is built from an untouched
        // Coordinates, so both corners are at latitude 0, longitude 0.
        setBoundingBox(
                boundingBox = createBoundingBox(list),
                zoom = Zoom.CLUSTER,
                animateZoom = .3f
        )
        // The optional host action runs after the camera move has been requested.
        clusterTapAction?.invoke()
        true
    }

    private var clusterTapAction: (() -> Unit)? = null

    // endregion

    private var stateId: Int? = null

    /**
     * Zoom correction for fitting placemarks; bindState recomputes it for each new state id, which
     * overrides any value from setStartZoom.
     */
    private var startZoom: Zoom = Zoom.IN

    /** Признак ожидания координат пользователя*/
    var waitUserLocation: Boolean = false
        /**
         * Only this view changes the flag: the request click sets it and moveToUserLocation clears
         * it.
         */
        private set

    /** Текущая позиция камеры карты*/
    val cameraPosition: CameraPosition
        get() = mapView.map.cameraPosition

    //region Constructors
    constructor(context: Context) : super(context) {
        // Inflation must come first because every findViewById below looks inside the inflated
        // layout. The delegate is registered as a camera listener as soon as it is created.
        LayoutInflater.from(context).inflate(R.layout.shops_map_view, this, true)
        mapView = findViewById(R.id.shops_map)
        mapObjectDelegate = MapObjectsDelegate(context, this).apply {
            addCameraListener(this)
        }
        requestUserLocationView = findViewById(R.id.map_user_location)
        requestUserLocationView.setOnClickListener(requestUserLocationListener)
        mapUserLocationImage = findViewById(R.id.map_user_location_image)
        // Explicit wrap-content params let this detached view measure itself when MapKit turns it
        // into a cluster image.
        pinClusterNormalItemView = PinClusterNormalItemView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Same setup steps as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.shops_map_view, this, true)
        mapView = findViewById(R.id.shops_map)
        mapObjectDelegate = MapObjectsDelegate(context, this).apply {
            addCameraListener(this)
        }
        requestUserLocationView = findViewById(R.id.map_user_location)
        requestUserLocationView.setOnClickListener(requestUserLocationListener)
        mapUserLocationImage = findViewById(R.id.map_user_location_image)
        pinClusterNormalItemView = PinClusterNormalItemView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Same setup steps as the single-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.shops_map_view, this, true)
        mapView = findViewById(R.id.shops_map)
        mapObjectDelegate = MapObjectsDelegate(context, this).apply {
            addCameraListener(this)
        }
        requestUserLocationView = findViewById(R.id.map_user_location)
        requestUserLocationView.setOnClickListener(requestUserLocationListener)
        mapUserLocationImage = findViewById(R.id.map_user_location_image)
        pinClusterNormalItemView = PinClusterNormalItemView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    //endregion

    // region Pin Focus
    private fun clearFocusPin(state: DmMap.State) {
        // Despite the name, this moves the focus to the state's focused placemark when it has one
        // and clears it only when the id is null.
        state.focusPlaceMarkId?.let { focusPlaceMarkId ->
            mapObjectDelegate?.setFocusPin(focusPlaceMarkId)
        } ?: mapObjectDelegate?.clearFocusPin()
    }
    // endregion

    // region BoundingBox && PlaceMarks
    private fun createBoundingBox(placeMarks: List<DmMap.PlaceMark>): BoundingBox {
        // An empty list leaves Coordinates at its defaults, so the box collapses to the point 0,
        // 0.
        val coordinates = Coordinates()
        placeMarks.forEach { placeMark ->
            includeInBox(
                    coordinates = coordinates,
                    placeMark = placeMark
            )
        }
        return toBoundingBox(coordinates)
    }

    internal fun includeInBox(
            coordinates: Coordinates,
            placeMark: DmMap.PlaceMark
    ) {
        // Missing latitude or longitude passes through orZero before the point is added, so the
        // placemark is counted at 0 on that axis.
        coordinates.includeInBox(
                Location("").apply {
                    latitude = placeMark.latitude.orZero()
                    longitude = placeMark.longitude.orZero()
                }
        )
    }

    /**
     * The southwest corner takes latitudeWest and longitudeSouth, and the northeast corner takes
     * latitudeEast and longitudeNorth, exactly as includeInBox filled them.
     */
    internal fun toBoundingBox(coordinates: Coordinates) = BoundingBox(
            /* southWest = */ Point(coordinates.latitudeWest, coordinates.longitudeSouth),
            /* northEast = */ Point(coordinates.latitudeEast, coordinates.longitudeNorth)
    )
    // endregion

    // region UserLocationLayer
    private fun setupUserLocationView(userLocationView: UserLocationView) {
        // The drawable is mutated before its bounds are set so the change stays off any shared
        // drawable state. It is then drawn once at its intrinsic size onto an ARGB_8888 bitmap.
        if (userPinBitmap == null) {
            userPinBitmap = ContextCompat.getDrawable(
                context,
                ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_pin_mylocation
            )?.let {
                val drawable = it.mutate()
                Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                ).apply {
                    Canvas(this).run {
                        drawable.bounds = Rect(0, 0, width, height)
                        drawable.draw(this)
                    }
                }
            }
        }

        // One image and one style serve both the arrow and the pin. An anchor of 0.5, 0.83 puts
        // the point horizontally centered, 83% of the way down the image, on the location, and the
        // icon is scaled by 1.3.
        val imageProvider = ImageProvider.fromBitmap(userPinBitmap)
        val iconStyle = IconStyle()
                .setAnchor(PointF(0.5f, 0.83f))
                .setRotationType(RotationType.NO_ROTATION)
                .setZIndex(0f)
                .setScale(1.3f)

        userLocationView.arrow.setIcon(imageProvider, iconStyle)
        userLocationView.pin.setIcon(imageProvider, iconStyle)
        // The circle keeps its geometry but is filled with the transparent color, so no accuracy
        // area is visible.
        with(userLocationView.accuracyCircle) {
            fillColor = curacyCircleFillColorTransparent
        }
    }

    // endregion

    // region CameraPosition
    private fun moveTo(
            cameraPosition: CameraPosition,
            animateZoom: Float
    ) {
        // animateZoom is the SMOOTH animation's duration in seconds; callers pass 0 to jump
        // without animation.
        mapView.map.move(
                /* cameraPosition = */ cameraPosition,
                /* animation = */ Animation(
                Animation.Type.SMOOTH,
                animateZoom
        ),
                /* cameraCallback = */ null
        )
    }

    /**
     * Listeners are attached to the map itself; the delegate registers here in each constructor.
     */
    fun addCameraListener(cameraListener: CameraListener) {
        mapView.map.addCameraListener(cameraListener)
    }

    /**
     * onDetachedFromWindow uses this to unregister the delegate.
     */
    fun removeCameraListener(cameraListener: CameraListener) {
        mapView.map.removeCameraListener(cameraListener)
    }

    fun moveTo(
            latitude: Double,
            longitude: Double,
            zoom: Float?
    ) {
        // A null zoom keeps the current zoom, while azimuth and tilt are always reset to 0. The
        // move lasts 0.3 s.
        moveTo(
                cameraPosition = CameraPosition(
                        /* target = */ Point(latitude, longitude),
                        /* zoom = */ zoom ?: mapView.map.cameraPosition.zoom,
                        /* azimuth = */ 0f,
                        /* tilt = */ 0f
                ),
                animateZoom = .3f
        )
    }

    /**
     * Asks the map for the camera that fits the box, then subtracts the zoom correction to pull
     * back. For example, a fitted zoom of 14 gives 13.7 with IN and 9 with ONE. The corrected
     * position is returned whether or not the camera moves.
     */
    internal fun setBoundingBox(
            boundingBox: BoundingBox,
            zoom: Zoom,
            animateZoom: Float
    ) = mapView.map.cameraPosition(
            /* geometry = */ Geometry.fromBoundingBox(
            /* boundingBox = */ boundingBox
    )
    ).let {
        CameraPosition(
                /* target  = */ it.target,
                /* zoom = */ it.zoom - zoom.zoomCorrection,
                /* azimuth = */ it.azimuth,
                /* tilt = */ it.tilt
        ).apply {
            if (moveToBoundingBoxEnabled) {
                moveTo(
                        /* cameraPosition = */ this,
                        /* animateZoom = */ animateZoom
                )
            }
        }
    }

    /**
     * Обеспечивает [cameraPosition] через [DmMap.State.cameraPositionState].
     * */
    private fun setupCameraPosition(state: DmMap.State) {
        // When the state does not ask for a move, the method returns before cancelling, so a job
        // already running still finishes.
        if (!state.moveBoundingBox) return

        cameraPositionJob?.cancel()

        // A state without an explicit camera request fits all of its placemarks.
        when (val cameraPositionState = state.cameraPositionState
                ?: DmMap.CameraPositionState.ToPlaceMarks(state.placeMarks)) {
            is DmMap.CameraPositionState.ToPlaceMarks -> {
                // The job runs on the view tree's lifecycle scope. With no lifecycle owner nothing
                // launches and the job becomes null. Building the box runs on Default, while
                // moving the camera runs back on Main.
                Dispatchers.Default.let { defaultDispatcher ->
                    cameraPositionJob = this@DmMapView.findViewTreeLifecycleOwner()
                        ?.lifecycle
                        ?.coroutineScope
                        ?.launch(Dispatchers.Main) {
                            // ensureActive stops the loop as soon as the job is cancelled.
                            // runCatching catches the cancellation as well, so a cancelled pass
                            // ends in onFailure and is logged instead of moving the camera.
                            runCatching {
                                withContext(context = defaultDispatcher) {
                                    Coordinates().apply {
                                        cameraPositionState.placeMarks.forEach { placeMark ->
                                            ensureActive()
                                            includeInBox(
                                                coordinates = this,
                                                placeMark = placeMark
                                            )
                                        }
                                    }
                                }
                            }.onSuccess { coordinates ->
                                if (state.placeMarks.isNotEmpty()) {
                                    // startZoom is read when the result arrives, after bindState
                                    // has already updated it for a new state id. The fitted
                                    // position becomes the reset target.
                                    initialCameraPosition = setBoundingBox(
                                        boundingBox = toBoundingBox(coordinates),
                                        zoom = startZoom,
                                        animateZoom = if (cameraPositionState.animate) .3f else .0f
                                    )
                                }
                            }.onFailure { throwable ->
                                AppLogger.logException(throwable)
                            }
                        }
                }
            }
            is DmMap.CameraPositionState.ToPosition -> {
                // An explicit position becomes the reset target as well as the destination.
                moveTo(
                    /* cameraPosition = */ cameraPositionState.cameraPosition,
                    /* animateZoom = */ if (cameraPositionState.animate) .3f else .0f
                )

                initialCameraPosition = cameraPositionState.cameraPosition
            }
            is DmMap.CameraPositionState.SavedPosition -> {
                // A saved position moves the camera instantly without changing the reset target,
                // which comes back separately in onRestoreInstanceState.
                moveTo(
                    /* cameraPosition = */ cameraPositionState.cameraPosition,
                    /* animateZoom = */ .0f
                )
            }
            is DmMap.CameraPositionState.ToBoundingBox -> {
                // A given box uses the CLUSTER correction and no animation, and its fitted
                // position becomes the reset target.
                initialCameraPosition = setBoundingBox(
                    boundingBox = cameraPositionState.boundingBox,
                    zoom = Zoom.CLUSTER,
                    animateZoom = .0f
                )
            }
        }
    }

    /**
     * Six or more placemarks give IN (0.3), exactly one gives ONE (5); zero and two to five give
     * OUT (0.8).
     */
    private fun getStartZoom(state: DmMap.State) = when {
        state.placeMarks.size > 5 -> Zoom.IN
        state.placeMarks.size == 1 -> Zoom.ONE
        else -> Zoom.OUT
    }

    fun setStartZoom(startZoom: Zoom) {
        this.startZoom = startZoom
    }

    /**
     * Zoom 17 is fixed here, and clearing the flag marks the pending request as answered.
     */
    fun moveToUserLocation(location: Location) {
        waitUserLocation = false
        moveTo(
            /* latitude = */ location.latitude,
            /* longitude = */ location.longitude,
            /* zoom = */ 17f
        )
    }
    // endregion

    fun setUserLocationRequestListener(listener: UserLocationRequestListener) {
        userLocationRequestListener = listener
    }

    fun removeUserLocationRequestListener() {
        userLocationRequestListener = null
    }

    /**
     * Extra views trigger the same request path, including setting the wait flag.
     */
    fun addCustomRequestUserLocationView(view: View) {
        view.setOnClickListener(requestUserLocationListener)
    }

    fun setRequestUserLocationViewEnabled(enabled: Boolean) {
        // GONE also removes the view from layout, so the space it took is freed.
        requestUserLocationView.visibility = if (enabled) VISIBLE else GONE
    }

    fun setRequestUserLocationViewBottomMargin(margin: Int) {
        requestUserLocationView.setBottomMargin(margin)
    }

    fun setVisibilityMapUserLocationElevation(isVisible: Boolean) {
        if (isVisible) {
            // A 10 dp elevation is converted to pixels; hiding it sets 0.
            mapUserLocationImage.elevation = Dp(10f).value.dpToPx().toFloat()
        } else {
            mapUserLocationImage.elevation = 0f
        }
    }

    fun setMoveToBoundingBoxEnabled(enabled: Boolean) {
        moveToBoundingBoxEnabled = enabled
    }

    // region ClusterListener
    override fun onClusterAdded(cluster: Cluster) {
        // The flag is read only when a cluster is added, so changing it affects only clusters
        // added later.
        if (segmentsEnabled) {
            createSegmentCluster(cluster)
        } else {
            createCluster(cluster)
        }
    }

    private fun createSegmentCluster(cluster: Cluster) {
        // Counts placemarks per pin color. For example, three red and one blue give red=3 and
        // blue=1, ordered by ascending count as blue then red; toMap keeps that order.
        // cluster.size still counts placemarks without data, so the total can exceed the sum of
        // the colors.
        val placeMarkGroups = hashMapOf<Int, Int>()
        cluster.placemarks.forEach {
            val placeMark = mapObjectDelegate?.getPlaceMarkData(it)
            if (placeMark != null) {
                placeMarkGroups[placeMark.pin.color] = placeMarkGroups[placeMark.pin.color].orZeroInt() + 1
            }
        }
        // Each pie cluster gets its own view, unlike count clusters, which share one view.
        val pinClusterPieItemView = PinClusterPieItemView(context)
        pinClusterPieItemView.bindState(
            PinClusterPieItem.State(
                cluster.size,
                placeMarkGroups.toList()
                    .sortedBy { (_, value) -> value }.toMap()
            )
        )
        cluster.appearance.setView(ViewProvider(pinClusterPieItemView, false))
        cluster.addClusterTapListener(clusterTapListener)
    }

    private fun createCluster(cluster: Cluster) {
        // Count-less clusters get no tap listener, so tapping them does not zoom.
        if (clustersWithoutCount) {
            if (bitmap == null) bitmap = clusterDrawable?.toBitmap()
            cluster.appearance.setIcon(ImageProvider.fromBitmap(bitmap))
        } else {
            pinClusterNormalItemView?.run {
                bindState(PinClusterNormalItem.State(cluster.size.toString()))
            }
            cluster.appearance.setView(ViewProvider(pinClusterNormalItemView, true))
            cluster.addClusterTapListener(clusterTapListener)
        }
    }

    // endregion

    // region Cluster, Pin, Hint, Regions visibility functions
    fun showRegionPins() {
        mapObjectDelegate?.showRegionPins()
    }

    /**
     * Hides both the region pins and the region blocks; showRegionPins brings back only the pins.
     */
    fun hideRegions() {
        mapObjectDelegate?.hideRegionPins()
        mapObjectDelegate?.hideRegionBlocks()
    }

    fun setClusterTapAction(action: () -> Unit) {
        clusterTapAction = action
    }

    fun showPins() {
        mapObjectDelegate?.showPins()
    }

    fun hidePins() {
        mapObjectDelegate?.hidePins()
    }

    fun setRegionsEnabled(enabled: Boolean) {
        mapObjectDelegate?.setRegionsEnabled(enabled)
    }

    fun showHints() {
        val mapZoom = mapView.map.cameraPosition.zoom
        // Below zoom 16 the call does nothing, so hints are never shown on a far-out map.
        if (mapZoom >= 16f) {
            mapObjectDelegate?.showHints()
        }
    }

    fun hideHints() {
        mapObjectDelegate?.hideHints()
    }

    fun setHintsEnabled(enabled: Boolean) {
        mapObjectDelegate?.setHintsEnabled(enabled)
    }

    fun showPolygons() {
        mapObjectDelegate?.showPolygons()
    }

    fun hidePolygons() {
        mapObjectDelegate?.hidePolygons()
    }

    fun addPolygons(polygons: List<Polygon>, isNewPolygons: Boolean) {
        mapObjectDelegate?.addPolygons(polygons, isNewPolygons)
    }

    fun setSegmentsEnabled(enabled: Boolean) {
        segmentsEnabled = enabled
    }


    // endregion

    // region DmMap.View

    fun addRegions(regions: List<DmMap.RegionPlaceMark>) {
        mapObjectDelegate?.addRegions(regions)
    }

    /**
     * The camera and focus steps run on every call. Placemarks are re-added, and startZoom
     * recalculated, only when the state id differs from the last one, so repeating the same id
     * skips them.
     */
    override fun bindState(state: DmMap.State, bindStateListener: DmMap.BindStateListener?) {
        setupCameraPosition(state)
        clearFocusPin(state)
        if (state.id != stateId) {
            stateId = state.id
            startZoom = getStartZoom(state)
            mapObjectDelegate?.addPlaceMarks(state, bindStateListener)
        }
    }

    // endregion

    // region OverrideFunctions
    override fun onDetachedFromWindow() {
        // The parent runs first. Cleanup is wrapped so a failure is logged instead of thrown: the
        // delegate is unregistered before it is cleared, and the user bitmap is recycled and
        // nulled.
        super.onDetachedFromWindow()
        try {
            mapObjectDelegate?.let { removeCameraListener(it) }
            mapObjectDelegate?.onClear()
            userPinBitmap?.apply {
                recycle()
            }
            userPinBitmap = null
            mapObjectDelegate = null
            pinClusterNormalItemView = null
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The reset target is stored next to the parent state.
        return SavedState(super.onSaveInstanceState(), initialCameraPosition)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A plain parent state passes straight through, and the reset target becomes null.
        val savedState = state as? SavedState
        super.onRestoreInstanceState(savedState?.superSavedState ?: state)
        initialCameraPosition = savedState?.initialCameraPosition
    }

    // endregion

    fun onStart() {
        // The host must call this and onStop from its lifecycle; each forwards to the map view and
        // then to MapKit.
        mapView.onStart()
        MapKitFactory.getInstance().onStart()
    }

    fun onStop() {
        mapView.onStop()
        MapKitFactory.getInstance().onStop()
    }

    fun resetCameraPosition() {
        // Jumps to the stored target without animation; if nothing was stored, nothing happens.
        initialCameraPosition?.let {
            moveTo(
                /* cameraPosition = */ it,
                /* animateZoom = */ .0f
            )
        }
    }

    // region UserLocationObjectListener
    override fun onObjectAdded(userLocationView: UserLocationView) {
        // All three user-location callbacks apply the same icons and circle fill, so every event
        // leaves the same look.
        setupUserLocationView(userLocationView)
    }

    override fun onObjectRemoved(userLocationView: UserLocationView) {
        setupUserLocationView(userLocationView)
    }

    override fun onObjectUpdated(userLocationView: UserLocationView, event: ObjectEvent) {
        setupUserLocationView(userLocationView)
    }
    // endregion

    fun showUserLocationLayer() {
        // The layer is created once per view; visibility, heading mode and the object listener are
        // set on each call.
        if (userLocationLayer == null) {
            userLocationLayer = MapKitFactory.getInstance().createUserLocationLayer(mapView.mapWindow)
        }
        userLocationLayer?.run {
            isVisible = true
            setHeadingModeActive(true)
            setObjectListener(this@DmMapView)
        }
    }

    /**
     * The correction is subtracted from the fitted zoom, so a larger value leaves the camera
     * farther out.
     */
    enum class Zoom(
        val zoomCorrection: Float
    ) {
        /** Камера позиционируется после завершения загрузки данных, больше 5 маркеров*/
        IN(.3f),
        /** Камера позиционируется после завершения загрузки данных, 5 маркеров и меньше*/
        OUT(.8f),
        /** Камера позиционируется после фокуса на кластере*/
        CLUSTER(.5f),

        /** Камера позиционируется после завершения загрузки данных, один маркер*/
        ONE(5f)
    }

    /**
     * Groups points with their placemarks either by pin or by hint; the lists are mutable so they
     * can be filled while grouping.
     */
    sealed class Pack {
        /** Набор [DmMap.PlaceMark], сгруппированный по [Pin]*/
        data class PlaceMark(
            val pin: Pin,
            val points: MutableList<Point>,
            val placeMarks: MutableList<DmMap.PlaceMark>
        ) : Pack()

        /** Набор [DmMap.PlaceMark], дублирующих [MapHint.text]*/
        data class Hint(
            val mapHint: MapHint,
            val points: MutableList<Point>,
            val placeMarks: MutableList<DmMap.PlaceMark>
        ) : Pack()
    }
}
