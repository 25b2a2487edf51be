/*
 * Draws and maintains the MapKit objects of this map: clustered and unclustered pins, separate
 * text hints for Pos pins, polygons, and region markers. Pins, hints and region markers are
 * Android views that are laid out off-screen in the shared pinParentView and drawn into bitmaps,
 * and pin and hint bitmaps are cached for reuse. addPlaceMarks groups placemarks into packs on an
 * Rx IO thread. On the main thread it then swaps out the old objects, adds the new ones in batches
 * and fills the id and object maps in coroutines, after which clustering, z-index raising and
 * focus restoring run in that order. Camera moves switch hints and region markers on and off by
 * zoom, and onClear stops pending work, recycles cached bitmaps and cancels both coroutine scopes,
 * so no coroutine work can start after it.
 */
package ru.melvilor.dmbonus.ui.storesmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.BaseMapObjectCollection
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.databinding.UikitPinWithHintItemBinding
import ru.melvilor.dmbonus.uikit.pin.hint.PinHintItem
import ru.melvilor.dmbonus.uikit.pin.hint.PinHintItemView
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem.Kind.Pvz
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem.Kind.Shop
import ru.melvilor.dmbonus.uikit.pin.region.PinRegionItem
import ru.melvilor.dmbonus.uikit.pin.region.PinRegionItemView
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.log

/**
 * Each kind of map object lives in its own collection, so a whole kind can be cleared, shown or
 * hidden with one call.
 */
internal class MapObjectsDelegate(private val context: Context, private val dmMapView: DmMapView) : CameraListener {

    private val separateHintCollection = dmMapView.mapView.map.mapObjects.addCollection()
    private val polygonCollection = dmMapView.mapView.map.mapObjects.addCollection()
    private val regionPinsCollection = dmMapView.mapView.map.mapObjects.addCollection()
    private val regionBlocksCollection = dmMapView.mapView.map.mapObjects.addCollection()
    /**
     * dmMapView is passed as the cluster listener of this collection, so it is the object told
     * about clusters that MapKit builds from these placemarks.
     */
    internal val clusterizedPinCollection: ClusterizedPlacemarkCollection = dmMapView.mapView.map.mapObjects.addClusterizedPlacemarkCollection(dmMapView)
    private val unclusterizedPinCollection = dmMapView.mapView.map.mapObjects.addCollection()

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; both parent jobs are
     * cancelled for good in onClear.
     */
    private val ioJob = SupervisorJob()
    private val mainJob = SupervisorJob()

    private val coroutineScopeIO = CoroutineScope(ioJob + Dispatchers.IO)
    internal val coroutineScopeMain = CoroutineScope(mainJob + Dispatchers.Main)

    /**
     * Rendered pins are cached by pin.index and hints by their exact text, so pins that share an
     * index share one image; the cache is recycled only in onClear.
     */
    private val pinBitmapMap = mutableMapOf<Int, Bitmap>()
    private val hintBitmapMap = mutableMapOf<String, Bitmap>()

    /**
     * Id to map object, filled by the bookkeeping coroutines and by placeOnMapOutOfCluster, and
     * read by focus handling and the z-index pass.
     */
    internal val placeMarksObjectsMap = hashMapOf<String, PlacemarkMapObject>()
    private val hintsObjectsMap = hashMapOf<String, PlacemarkMapObject>()
    /**
     * Ids collected during bookkeeping whose placemarks get the raised z-index after clustering.
     */
    internal val placeMarkIdsWithPriorityDisplaying = mutableListOf<String>()
    /**
     * Reverse lookup from a map object to its data, used by the tap listener and by focus handling
     * to find the pin.
     */
    internal val placeMarksMap = hashMapOf<PlacemarkMapObject, DmMap.PlaceMark>()

    //пины прибиваются к этой вьюхе и потом рисуются в битмап
    private val pinParentView = FrameLayout(context)

    /**
     * Only the latest addPlaceMarks grouping may finish; a new call disposes the previous
     * subscription so an older state cannot be drawn over a newer one.
     */
    private var placeMarksDisposable: Disposable? = null
    private var placeMarksCacheJobs = listOf<Job>()

    //id пина в фокусе: фокус восстанавливается при следующей отрисовке точек и снимается в clearFocusPin
    private var currentFocusPinId: String? = null

    private var clusterPlaceMarksJob: Job? = null
    private var needUsePriorityDisplayingJob: Job? = null

    private var regionsEnabled: Boolean = false
    private var hintsEnabled: Boolean = false

    /**
     * A tap on a placemark whose data is already in placeMarksMap runs its clickAction; a tap on
     * any object without data (for example before bookkeeping has caught up) moves the camera to
     * the tap point at zoom 15. Returning true marks the tap as handled.
     */
    private val mapObjectTapListener = MapObjectTapListener { mapObject, point ->
        val placeMarkData = getPlaceMarkData(mapObject as PlacemarkMapObject)
        if (placeMarkData != null) {
            placeMarkData.clickAction?.invoke()
        } else {
            dmMapView.moveTo(point.latitude, point.longitude, 15f)
        }
        true
    }

    /**
     * Zooming to REGIONS_BLOCK_VISIBILITY_ZOOM crosses the threshold checked in
     * onCameraPositionChanged, so tapping a small region pin makes the expanded region blocks
     * appear.
     */
    private val regionTapListener = MapObjectTapListener { mapObject, _ ->
        (mapObject as PlacemarkMapObject).let {
            dmMapView.moveTo(it.geometry.latitude, it.geometry.longitude, REGIONS_BLOCK_VISIBILITY_ZOOM)
        }
        true
    }

    /**
     * userData holds the region's clickAction, stored in addRegions; a null action does nothing.
     */
    private val regionBlockTapListener = MapObjectTapListener { mapObject, point ->
        (mapObject.userData as (() -> Unit)?)?.invoke()
        true
    }

    init {
        clusterizedPinCollection.addTapListener(mapObjectTapListener)
        unclusterizedPinCollection.addTapListener(mapObjectTapListener)
        regionPinsCollection.addTapListener(regionTapListener)
        regionBlocksCollection.addTapListener(regionBlockTapListener)
    }

    fun getPlaceMarkData(placemarkMapObject: PlacemarkMapObject): DmMap.PlaceMark? = placeMarksMap[placemarkMapObject]


    //region placemarks
    private fun placeOnMap(mapPoints: Map<String, DmMapView.Pack>, bindStateListener: DmMap.BindStateListener?) {

        // Adds every pack to the map right away and then runs three stages: per-pack bookkeeping
        // on the main thread, clustering after all of them finish, and z-index plus focus restore
        // after that. Jobs from an earlier call are cancelled first, so they cannot write stale
        // objects into maps that clearPlaceMarks has just emptied.
        placeMarksCacheJobs.forEach { it.cancel() }

        clusterPlaceMarksJob?.cancel()
        needUsePriorityDisplayingJob?.cancel()

        val singleJobList = mutableListOf<Job>()

        // Hint packs are placed synchronously here; only placemark packs get a bookkeeping
        // coroutine.
        mapPoints.forEach {
            when (val data = it.value) {

                is DmMapView.Pack.Hint -> placeOnMapHint(data)

                is DmMapView.Pack.PlaceMark -> {
                    //точки добавляем пачкой: объекты возвращаются в порядке добавления и сопоставляются с данными по индексу
                    val objects = clusterizedPinCollection.addPlacemarks(
                        data.points,
                        ImageProvider.fromBitmap(getPinBitmap(data.pin)),
                        getPinStyle(data.pin)
                    )

                    // The bookkeeping maps are filled in a later main-thread task; the placemarks
                    // were already added synchronously above.
                    val singleJob = coroutineScopeMain.launch {
                        // A failure is reported to the listener and logged, but it only stops this
                        // pack; the SupervisorJob lets the other packs carry on.
                        try {
                            objects.forEachIndexed { i, mapObject ->
                                ensureActive()
                                val placeMark = data.placeMarks[i]

                                if (placeMark.pin.needUsePriorityDisplaying) {
                                    placeMarkIdsWithPriorityDisplaying.add(placeMark.id)
                                }

                                placeMarksObjectsMap[placeMark.id] = mapObject
                                placeMarksMap[mapObject] = placeMark
                            }
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so that it is not reported to
                            // bindStateListener as an error.
                            throw e
                        } catch (e: Exception) {
                            bindStateListener?.onError(e)
                            e.toString().log()
                        }
                    }

                    singleJobList.add(singleJob)
                }
            }
        }

        // These jobs are remembered so the next call can cancel them if they are still running.
        placeMarksCacheJobs = singleJobList

        clusterPlaceMarksJob = coroutineScopeIO.launch {
            //ждем добавления всех точек и потом в одном главном потоке их кластиризуем
            var start = System.currentTimeMillis()
            singleJobList.forEach {
                it.join()
            }

            // clusterPlacemarks is called on the main thread only after every bookkeeping job of
            // this call has completed or been cancelled.
            coroutineScopeMain.launch {
                // The timer is reset here, so the log measures only the clustering call and not
                // the wait for bookkeeping.
                start = System.currentTimeMillis()
                // радиус кластера и минимальный зум кластеризации
                clusterizedPinCollection.clusterPlacemarks(50.0, 12)
                "stop cluster place marks ${System.currentTimeMillis() - start}mc".log()
            }
        }

        needUsePriorityDisplayingJob = coroutineScopeIO.launch {
            //ждем задачу кластеризации точек
            clusterPlaceMarksJob?.join()

            coroutineScopeMain.launch {
                val start = System.currentTimeMillis()
                // Ids whose map object is not in placeMarksObjectsMap are skipped by the safe
                // call; a higher zIndex draws those placemarks above the others.
                placeMarkIdsWithPriorityDisplaying.forEach {
                    ensureActive()
                    placeMarksObjectsMap[it]?.zIndex = Z_INDEX_VALUE_WITH_PRIORITY_DISPLAYING
                }
                "stopping of setting z_index to place marks ${System.currentTimeMillis() - start}mc".log()
                // Redrawing creates new objects, so the stored focus is applied again to the
                // placemark with the same id once the maps are filled.
                currentFocusPinId?.let { setFocusPin(it) }
                // Success is reported only after clustering, z-index raising and focus restore
                // have run.
                bindStateListener?.onSuccess()
            }
        }
    }

    /**
     * Only Pos pins pass this check, because shouldShowHintsSeparately is true only for Pin.Pos;
     * every other pin draws its hint inside the pin bitmap instead. One bitmap and style are
     * shared by every point in the pack.
     */
    private fun placeOnMapHint(pack: DmMapView.Pack.Hint) {
        if (pack.mapHint.pin.shouldShowHintsSeparately()) {
            val objects = separateHintCollection.addPlacemarks(
                pack.points,
                ImageProvider.fromBitmap(getHintBitmap(pack.mapHint.text)),
                getHintStyle(pack.mapHint.pin)
            )

            // Unlike pins, hints are stored synchronously here, and priority hints get their
            // z-index right away rather than in a later pass.
            objects.forEachIndexed { i, mapObject ->
                //подсказки запоминаем по id точки
                val placeMark = pack.placeMarks[i]

                if (placeMark.pin.needUsePriorityDisplaying) {
                    mapObject.zIndex = Z_INDEX_VALUE_WITH_PRIORITY_DISPLAYING
                }

                hintsObjectsMap[placeMark.id] = mapObject
            }
        }
    }

    /**
     * Out-of-cluster placemarks are left out of the packs in addPlaceMarks, so this is the only
     * place their pins and hints are added. Each one is added singly to the unclustered
     * collection, and the maps are filled at once. Their ids never go into
     * placeMarkIdsWithPriorityDisplaying, so they do not get the raised z-index.
     */
    private fun placeOnMapOutOfCluster(mapPoints: List<DmMap.PlaceMark>) {
        mapPoints.forEach { placeMark ->
            unclusterizedPinCollection.addPlacemark(
                Point(placeMark.latitude.orZero(), placeMark.longitude.orZero()),
                ImageProvider.fromBitmap(getPinBitmap(placeMark.pin)),
                getPinStyle(placeMark.pin)
            ).let {
                placeMarksObjectsMap[placeMark.id] = it
                placeMarksMap[it] = placeMark
            }

            if (placeMark.pin.shouldShowHintsSeparately()) {
                separateHintCollection.addPlacemark(
                    Point(placeMark.latitude.orZero(), placeMark.longitude.orZero()),
                    ImageProvider.fromBitmap(getHintBitmap(placeMark.pin.hint.orEmpty())),
                    getHintStyle(placeMark.pin)
                ).let {
                    hintsObjectsMap[placeMark.id] = it
                }
            }
        }
    }

    /**
     * Cached bitmaps are recycled before the caches are emptied; called only from onClear.
     */
    private fun clearBitmaps() {
        pinBitmapMap.forEach { it.value.recycle() }
        pinBitmapMap.clear()


        hintBitmapMap.forEach { it.value.recycle() }
        hintBitmapMap.clear()
    }


    /**
     * Both pin collections are hidden together; a collection that is already hidden is left alone
     * by setVisibleWithAnimation.
     */
    fun hidePins() {
        setVisibleWithAnimation(clusterizedPinCollection, false)
        setVisibleWithAnimation(unclusterizedPinCollection, false)
    }

    fun showPins() {
        setVisibleWithAnimation(clusterizedPinCollection, true)
        setVisibleWithAnimation(unclusterizedPinCollection, true)
    }

    /**
     * The pin is redrawn as a copy with selected = true, while placeMarksMap keeps the original
     * data. If the id has no object yet, nothing is redrawn, but the id is still stored so
     * placeOnMap can apply it once bookkeeping is done.
     */
    fun setFocusPin(id: String) {
        val placeMarkObject = placeMarksObjectsMap[id]
        val hintObject = hintsObjectsMap[id]
        val data = placeMarksMap[placeMarkObject]
        var pin = data?.pin

        // The else branch covers only a missing pin (null data), which makes the redraw below a
        // no-op.
        pin = when (pin) {
            is Pin.Shop -> pin.copy(selected = true)
            is Pin.Pos -> pin.copy(selected = true)
            is Pin.Location -> pin.copy(selected = true)
            else -> null
        }

        pin?.let {
            placeMarkObject?.setIcon(ImageProvider.fromBitmap(getPinBitmap(it)), getPinStyle(it))
            // Only Pos pins have a separate hint object, so for other pins hintObject is null and
            // only the pin icon changes.
            it.hint?.let { hint ->
                if (hintObject != null) {
                    hintObject.setIcon(ImageProvider.fromBitmap(getHintBitmap(hint)), getHintStyle(it))
                }
            }
        }

        this.currentFocusPinId = id
    }

    /**
     * Restores the unselected icons from the data stored in placeMarksMap. It does nothing when no
     * focus is set, and the id is cleared even when its object is gone.
     */
    fun clearFocusPin() {
        currentFocusPinId?.let {
            val placeMarkObject = placeMarksObjectsMap[it]
            val hintObject = hintsObjectsMap[it]
            val data = placeMarksMap[placeMarkObject]
            var pin = data?.pin

            pin = when (pin) {
                is Pin.Shop -> pin.copy(selected = false)
                is Pin.Pos -> pin.copy(selected = false)
                is Pin.Location -> pin.copy(selected = false)
                else -> null
            }

            pin?.let { unfocusedPin ->
                placeMarkObject?.setIcon(ImageProvider.fromBitmap(getPinBitmap(unfocusedPin)), getPinStyle(unfocusedPin))
                unfocusedPin.hint?.let { hint ->
                    if (hintObject != null) {
                        hintObject.setIcon(ImageProvider.fromBitmap(getHintBitmap(hint)), getHintStyle(unfocusedPin))
                    }
                }
            }

            currentFocusPinId = null
        }
    }

    /**
     * Hints live in their own collection and map and are cleared separately by clearHints.
     */
    private fun clearPlaceMarks() {
        placeMarkIdsWithPriorityDisplaying.clear()
        placeMarksObjectsMap.clear()
        placeMarksMap.clear()
        clusterizedPinCollection.clear()
        unclusterizedPinCollection.clear()
    }
    //endregion

    //region polygons
    fun addPolygons(polygons: List<Polygon>, isNewPolygons: Boolean) {
        // Replaces all polygons on each call. New polygons get a dark fill and no stroke; the
        // others get a translucent fill, a stroke width of 4 and a solid stroke color.
        polygonCollection.clear()
        val fillColor = ContextCompat.getColor(
            context,
            if (isNewPolygons) ru.melvilor.dmbonus.zoo.R.color.base_dark30 else ru.melvilor.dmbonus.zoo.R.color.extra160_25
        )
        val strokeWidth = if (isNewPolygons) 0f else 4f
        polygons.forEach { polygon ->
            with(polygonCollection.addPolygon(polygon)) {
                this.fillColor = fillColor
                this.strokeWidth = strokeWidth
                if (!isNewPolygons) {
                    strokeColor = ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.extra160)
                }
            }
        }
    }

    fun showPolygons() {
        setVisibleWithAnimation(polygonCollection, true)
    }

    fun hidePolygons() {
        setVisibleWithAnimation(polygonCollection, false)
    }
    //endregion

    //region hits
    private fun putPlaceMarkToPack(placeMark: DmMap.PlaceMark, mapPoints: MutableMap<String, DmMapView.Pack>) {
        // Placemarks whose pins share an index share one pack, and so one bitmap and style; for
        // example, two pins with index 3 both go under key "3". Hint keys end in letters, so a
        // numeric key cannot belong to a Hint pack.
        var key = placeMark.pin.index.toString()
        val pack =
            mapPoints.getOrPut(key) { DmMapView.Pack.PlaceMark(placeMark.pin, mutableListOf(), mutableListOf()) }
        if (pack is DmMapView.Pack.PlaceMark) {
            pack.points.add(Point(placeMark.latitude.orZero(), placeMark.longitude.orZero()))
            pack.placeMarks.add(placeMark)
        }
    }

    private fun putHintToPack(placeMark: DmMap.PlaceMark, mapHints: MutableMap<String, DmMapView.Pack>) {
        // Hints are grouped by text plus pin type, so equal text on different pin types never
        // shares a pack. For example, hint "A" on a Pos pin goes under key "Apos".
        if (placeMark.pin.shouldShowHintsSeparately()) {
            placeMark.pin.hint?.let { hint ->
                val key = when (placeMark.pin) {
                    is Pin.Shop -> "${hint}shop"
                    is Pin.Pos -> "${hint}pos"
                    is Pin.Location -> "${hint}location"
                }
                val pack =
                    mapHints.getOrPut(key) {
                        DmMapView.Pack.Hint(
                            DmMapView.MapHint(
                                hint, placeMark.pin
                            ), mutableListOf(), mutableListOf()
                        )
                    }

                if (pack is DmMapView.Pack.Hint) {
                    pack.points.add(Point(placeMark.latitude.orZero(), placeMark.longitude.orZero()))
                    pack.placeMarks.add(placeMark)
                }
            }
        }
    }

    /**
     * The grouping runs on an Rx IO thread. Clearing and adding objects happens on the main
     * thread, so the old pins stay visible until the new packs are ready. An error during grouping
     * reaches onError, and the map is left unchanged.
     */
    fun addPlaceMarks(state: DmMap.State, bindStateListener: DmMap.BindStateListener?) {
        placeMarksDisposable?.dispose()
        placeMarksDisposable = Single.fromCallable {
            mutableMapOf<String, DmMapView.Pack>().apply {
                state.placeMarks.filter { !it.isOutOfCluster }.forEach {
                    putPlaceMarkToPack(it, this)
                    putHintToPack(it, this)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                clearPlaceMarks()
                clearHints()
                placeOnMap(it, bindStateListener)
                // Out-of-cluster placemarks are filtered again from the same state and added after
                // the packs, within the same main-thread callback.
                placeOnMapOutOfCluster(state.placeMarks.filter { it.isOutOfCluster })
            }, {
                bindStateListener?.onError(it)

                AppLogger.logException(it)
            })
    }

    fun showHints() {
        setVisibleWithAnimation(separateHintCollection, true)
    }

    fun hideHints() {
        setVisibleWithAnimation(separateHintCollection, false)
    }

    private fun clearHints() {
        hintsObjectsMap.clear()
        separateHintCollection.clear()
    }
    //endregion

    //region regions
    fun addRegions(regions: List<DmMap.RegionPlaceMark>) {
        // All visible regions share one small pin bitmap, while each region gets its own block
        // bitmap with its title and count. Both collections are emptied first, so each call
        // replaces every region marker.
        regionPinsCollection.clear()
        regionBlocksCollection.clear()

        val regionPoints = regions.filter { it.isVisible }.map { Point(it.latitude, it.longitude) }
        val regionPinView = createRegionPinView()
        // UNSPECIFIED lets the view take its natural size. The measure, layout and draw steps must
        // run in this order, and Bitmap.createBitmap throws if the measured width or height is
        // zero.
        regionPinView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val regionPinBitmap = Bitmap.createBitmap(
            regionPinView.measuredWidth,
            regionPinView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val regionPinCanvas = Canvas(regionPinBitmap)
        regionPinView.layout(0, 0, regionPinView.measuredWidth, regionPinView.measuredHeight)
        regionPinView.draw(regionPinCanvas)

        regionPinsCollection.addPlacemarks(
            regionPoints,
            ImageProvider.fromBitmap(regionPinBitmap),
            IconStyle()
        )

        regions.filter { it.isVisible }.forEach {
            val point = Point(it.latitude, it.longitude)
            val regionBlockView = createRegionBlockView(it)
            regionBlockView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val regionBlockBitmap = Bitmap.createBitmap(
                regionBlockView.measuredWidth,
                regionBlockView.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val regionBlockCanvas = Canvas(regionBlockBitmap)
            regionBlockView.layout(0, 0, regionBlockView.measuredWidth, regionBlockView.measuredHeight)
            regionBlockView.draw(regionBlockCanvas)

            regionBlocksCollection.addPlacemark(
                point,
                ImageProvider.fromBitmap(regionBlockBitmap),
                IconStyle()
            ).apply {
                // The tap listener for region blocks reads this action back from userData.
                userData = it.clickAction
            }
        }
    }

    fun showRegionBlocks() {
        setVisibleWithAnimation(regionBlocksCollection, true)
    }

    fun hideRegionBlocks() {
        setVisibleWithAnimation(regionBlocksCollection, false)
    }

    fun showRegionPins() {
        setVisibleWithAnimation(regionPinsCollection, true)
    }

    fun hideRegionPins() {
        setVisibleWithAnimation(regionPinsCollection, false)
    }

    /**
     * This flag is read only in onCameraPositionChanged; while it is false, camera moves leave
     * hint visibility as it is.
     */
    fun setHintsEnabled(enabled: Boolean) {
        hintsEnabled = enabled
    }

    /**
     * While this flag is false, camera moves leave region pins and blocks as they are.
     */
    fun setRegionsEnabled(enabled: Boolean) {
        regionsEnabled = enabled
    }

    private fun setVisibleWithAnimation(collection: BaseMapObjectCollection, isVisible: Boolean) {
        // This passes only when the requested state differs from the current one. For example,
        // asking to show a visible collection does nothing, while asking to hide it starts a
        // smooth one-second fade.
        if (!(isVisible && collection.isVisible) && !(!isVisible && !collection.isVisible)) {
            collection.setVisible(isVisible, Animation(Animation.Type.SMOOTH, 1f), null)
        }
    }

    override fun onCameraPositionChanged(
        map: com.yandex.mapkit.map.Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finished: Boolean
    ) {
        // This runs on every camera change, including mid-animation. At zoom 16 or more, hints are
        // shown; below that, they are hidden. Repeated calls cost little because
        // setVisibleWithAnimation skips collections already in the wanted state.
        if (hintsEnabled) {
            if (cameraPosition.zoom >= POS_HINT_VISIBILITY_ZOOM) {
                showHints()
            } else {
                hideHints()
            }
        }

        if (regionsEnabled) {
            // At zoom 6 or more, the expanded blocks replace the small pins. At zoom 10, for
            // example, blocks are shown and pins are hidden, while hints stay hidden because 10 is
            // below 16.
            if (cameraPosition.zoom >= REGIONS_BLOCK_VISIBILITY_ZOOM) {
                showRegionBlocks()
                hideRegionPins()
            } else {
                hideRegionBlocks()
                showRegionPins()
            }
        }
    }

    fun onClear() {
        // The subscription is disposed first, so a grouping still in flight cannot refill the
        // collections after they are cleared.
        placeMarksDisposable?.dispose()
        clearBitmaps()
        clearPlaceMarks()
        clearHints()

        clusterizedPinCollection.removeTapListener(mapObjectTapListener)
        unclusterizedPinCollection.removeTapListener(mapObjectTapListener)

        // After these scopes are cancelled, later launches in them never run, so the delegate
        // cannot draw placemarks again.
        coroutineScopeIO.cancel()
        coroutineScopeMain.cancel()
    }
    //endregion


    //region helpers

    //region pins
    private fun getPinStyle(pin: Pin): IconStyle {
        // The anchor is given as fractions of the icon: x 0.5 centers it horizontally. A y of 0.83
        // puts the map point near the bottom of the Shop and Location icons, while 0.5 centers Pos
        // icons on it.
        val yOffset = when (pin) {
            is Pin.Shop -> PIN_SHOP_Y_OFFSET
            is Pin.Pos -> PIN_POS_Y_OFFSET
            is Pin.Location -> PIN_LOCATION_Y_OFFSET
        }

        return IconStyle().setAnchor(PointF(PIN_X_OFFSET, yOffset))
    }

    /**
     * The pin view is rendered only on the first request for each index, and later calls return
     * the cached bitmap.
     */
    private fun getPinBitmap(pin: Pin) = pinBitmapMap.getOrPut(pin.index) {
        val view = createPinView(pin)
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth,
            view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        bitmap
    }

    private fun createPinView(pin: Pin): View {
        // Every rendered view shares pinParentView, so the old child is removed before the new one
        // is inflated into it.
        pinParentView.removeAllViews()
        val binding = UikitPinWithHintItemBinding.inflate(LayoutInflater.from(context), pinParentView, true)

        val pinState = pin.getPinState()
        val hint = pin.hint
        // A hint is drawn inside the pin image only for non-Pos pins with non-empty text; Pos
        // hints are separate map objects.
        val hintState = if (!pin.shouldShowHintsSeparately() && !hint.isNullOrEmpty()) {
            PinHintItem.State("pin_hint_item_id", hint)
        } else null

        binding.uikitPinWithHintItemPin.bindState(pinState)

        binding.uikitPinWithHintItemHint.apply {
            hintState?.let { bindState(it) }
            isVisible = hintState != null
        }

        return binding.root
    }


    /**
     * Shop and Location pins both use the Shop kind with a custom icon, falling back to the same
     * default drawable when imageOnPin is null; Pos pins use Pvz with a status color. color is
     * treated as a color resource id.
     */
    private fun Pin.getPinState(): PinPickupItem.State {
        return when (this) {
            is Pin.Shop -> {
                PinPickupItem.State(
                    id = "create_shop_pin_id",
                    kind = Shop(
                        condition = Shop.Condition.Custom(
                            icon = imageOnPin?.let { ImageValue.Res(it) } ?: ImageValue.Res(R.drawable.ic_ship_melvilor_store_invert),
                            backgroundColor = ColorValue.Res(color)
                        )
                    ),
                    isSelected = selected,
                    isFavorite = favorite,
                )
            }

            is Pin.Pos -> {
                PinPickupItem.State(
                    id = "create_pos_pin_pvz_id",
                    kind = Pvz,
                    status = PinPickupItem.Status.Custom(ColorValue.Res(color)),
                    isSelected = selected,
                    isFavorite = favorite,
                )
            }

            is Pin.Location -> {
                PinPickupItem.State(
                    id = "create_location_pin_id",
                    kind = Shop(
                        Shop.Condition.Custom(
                            icon = imageOnPin?.let { ImageValue.Res(it) } ?: ImageValue.Res(R.drawable.ic_ship_melvilor_store_invert),
                            backgroundColor = ColorValue.Res(color)
                        )
                    ),
                    isSelected = selected,
                    isFavorite = favorite,
                )
            }
        }
    }

    /**
     * This is the single switch that decides where a hint is drawn, used both when grouping and
     * when rendering.
     */
    private fun Pin.shouldShowHintsSeparately(): Boolean {
        return this is Pin.Pos
    }
    //endregion

    //region hints
    private fun getHintStyle(pin: Pin): IconStyle {
        // Two-line hints are detected only by a newline in the text, which selects the taller hint
        // height.
        val hasTwoLinesHint = pin.hint?.contains("\n") == true

        // Location pins have no selected height, so their height depends only on
        // isUsePrioritySize.
        val pinHeightDp = when (pin) {
            is Pin.Shop -> if (pin.selected) PIN_SHOP_SELECTED_HEIGHT_DP else if (pin.isUsePrioritySize) PIN_SHOP_PRIORITY_HEIGHT_DP else PIN_SHOP_NORMAL_HEIGHT_DP
            is Pin.Pos -> if (pin.selected) PIN_POS_SELECTED_HEIGHT_DP else if (pin.isUsePrioritySize) PIN_POS_PRIORITY_HEIGHT_DP else PIN_POS_NORMAL_HEIGHT_DP
            is Pin.Location -> if (pin.isUsePrioritySize) PIN_LOCATION_PRIORITY_HEIGHT_DP else PIN_LOCATION_NORMAL_HEIGHT_DP
        }

        val pinYOffset = when (pin) {
            is Pin.Shop -> PIN_SHOP_Y_OFFSET
            is Pin.Pos -> PIN_POS_Y_OFFSET
            is Pin.Location -> PIN_LOCATION_Y_OFFSET
        }

        val pinOverlapDp = when (pin) {
            is Pin.Shop -> PIN_SHOP_OVERLAP_DP
            is Pin.Pos -> PIN_POS_OVERLAP_DP
            is Pin.Location -> PIN_LOCATION_OVERLAP_DP
        }

        val hintHeightDp = if (hasTwoLinesHint) HINT_TWO_LINES_HEIGHT_DP else HINT_ONE_LINE_HEIGHT_DP

        val yOffset = calculateHintYOffset(pinHeightDp, pinYOffset, pinOverlapDp, hintHeightDp)

        return IconStyle().setAnchor(PointF(PIN_X_OFFSET, yOffset))
    }

    /**
     * The result is cached by exact text, so hints that differ in any character are rendered
     * separately.
     */
    private fun getHintBitmap(hint: String): Bitmap {
        val bitmap = hintBitmapMap[hint]
        return bitmap ?: createHintView(hint).let { view ->
            view.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val hintBitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(hintBitmap)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.draw(canvas)
            hintBitmap
        }.also {
            hintBitmapMap[hint] = it
        }
    }

    private fun createHintView(text: String): View {
        pinParentView.removeAllViews()
        val view = LayoutInflater.from(context).inflate(R.layout.uikit_pin_hint_item, pinParentView, true)
        val hintItem = view.findViewById<PinHintItemView>(R.id.uikit_pin_hint_text)
        hintItem.bindState(PinHintItem.State("pin_hint_item_id", text))
        return view
    }

    /**
     * Returns a vertical anchor in units of hint height, placing the hint's bottom overlapDp below
     * the pin's top. For a Pos pin that is not selected: 32 × 0.5 = 16, 16 − 12 = 4, and (4 + 36)
     * / 36 ≈ 1.11. A value above 1 puts the map point below the hint bitmap, so the hint floats
     * above it.
     */
    private fun calculateHintYOffset(
        pinHeightDp: Float,
        pinYOffset: Float,
        overlapDp: Float,
        hintHeightDp: Float
    ): Float {
        val pinCenterFromTop = pinHeightDp * pinYOffset
        val desiredPunchFromPinCenterDp = pinCenterFromTop - overlapDp
        return (desiredPunchFromPinCenterDp + hintHeightDp) / hintHeightDp
    }
    //endregion

    //region regions
    private fun createRegionPinView(): View {
        // The view is added to pinParentView so it has a parent during measure and layout, like
        // the other rendered views.
        pinParentView.removeAllViews()


        val view = PinRegionItemView(context)
        view.bindState(PinRegionItem.State("pin_region_item_mini_id", PinRegionItem.Type.Minimized))

        pinParentView.addView(view)
        return view
    }


    private fun createRegionBlockView(regionPlaceMark: DmMap.RegionPlaceMark): View {
        pinParentView.removeAllViews()

        val regionText = regionPlaceMark.title.orEmpty()
        // The plural form is chosen by possCount, and the same count fills the placeholder in the
        // text.
        val possCountText = context.resources.getQuantityString(
            ru.melvilor.dmbonus.zoo.R.plurals.maps_region_poss_count,
            regionPlaceMark.possCount,
            regionPlaceMark.possCount
        )

        val state = PinRegionItem.State(
            "pin_region_item_expanded_id",
            PinRegionItem.Type.Expanded(regionText, possCountText)
        )

        val view = PinRegionItemView(context)
        view.bindState(state)
        pinParentView.addView(view)

        return view
    }
    //endregion

    //endregion

    companion object {
        /**
         * Zoom thresholds: hints appear at 16 and above, and region blocks replace region pins at
         * 6 and above.
         */
        const val POS_HINT_VISIBILITY_ZOOM = 16f
        const val REGIONS_BLOCK_VISIBILITY_ZOOM = 6f

        /**
         * This z-index is given to priority placemarks and hints so they draw above the others.
         */
        private const val Z_INDEX_VALUE_WITH_PRIORITY_DISPLAYING = 10f

        /**
         * Pin heights in dp per type and state, used only to place separate hints in getHintStyle.
         */
        private const val PIN_SHOP_NORMAL_HEIGHT_DP = 65f
        private const val PIN_POS_NORMAL_HEIGHT_DP = 32f
        private const val PIN_LOCATION_NORMAL_HEIGHT_DP = 65f

        private const val PIN_SHOP_PRIORITY_HEIGHT_DP = 65f
        private const val PIN_POS_PRIORITY_HEIGHT_DP = 32f
        private const val PIN_LOCATION_PRIORITY_HEIGHT_DP = 91f

        private const val PIN_SHOP_SELECTED_HEIGHT_DP = 97f
        private const val PIN_POS_SELECTED_HEIGHT_DP = 44f

        /**
         * Vertical anchor fractions per pin type, shared by pin placement and the hint offset
         * calculation.
         */
        private const val PIN_SHOP_Y_OFFSET = 0.83f
        private const val PIN_POS_Y_OFFSET = 0.5f
        private const val PIN_LOCATION_Y_OFFSET = 0.83f
        private const val PIN_X_OFFSET = 0.5f

        /**
         * How far, in dp, a separate hint reaches down over the top of its pin.
         */
        private const val PIN_SHOP_OVERLAP_DP = 12f
        private const val PIN_POS_OVERLAP_DP = 12f
        private const val PIN_LOCATION_OVERLAP_DP = 12f

        /**
         * Heights of the rendered hint bitmap in dp for one and two lines of text.
         */
        private const val HINT_ONE_LINE_HEIGHT_DP = 36f
        private const val HINT_TWO_LINES_HEIGHT_DP = 52f

        private const val HINT_TOP_SHADOW_HEIGHT_DP = 4
        private const val HINT_BOTTOM_SHADOW_HEIGHT_DP = 8
        /**
         * The total works out to 4 + 8 = 12 dp.
         */
        private const val HINT_TOTAL_SHADOW_HEIGHT_DP = HINT_TOP_SHADOW_HEIGHT_DP + HINT_BOTTOM_SHADOW_HEIGHT_DP
    }
}
